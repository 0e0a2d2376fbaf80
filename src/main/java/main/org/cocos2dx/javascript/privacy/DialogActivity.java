/*
 * Gates app start on privacy consent. On create, it compares the stored consent flag and the
 * version code that consent was saved for against the current version code, then either shows a
 * consent dialog or moves on to the splash screen. The first dialog's agree button saves consent
 * and continues. Its decline button saves a refusal and opens a second dialog on top, whose
 * buttons either close everything and finish, or save consent and continue. Consent leads to
 * requestPermissions, and both that path and the permission result end in goToSplash.
 */
package main.org.cocos2dx.javascript.privacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.tmgp.qy.jdelshj.R;

import h.VersionUtil;
import h.PrivacyDialog;
import h.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.DialogHelper;
import main.org.cocos2dx.javascript.GameConfig;
import main.org.cocos2dx.javascript.ad.SplashActivity;

public class DialogActivity extends Activity {

    /**
     * Permissions to ask for after consent; requestPermissions passes them as one array under
     * request code 100.
     */
    private List<String> permissions = new ArrayList<>();
    private long savedVersion;  //本地版本
    private long currentVersion; // 当前版本

    /**
     * Preference keys shared by every read and write of the consent flag and its version; renaming
     * either makes stored values unreachable, so the defaults 0L and false bring the dialog back.
     */
    private String privacyKey = "sp_privacy";
    private String versionKey = "sp_version_code";

    private boolean agreed = false;  // 用户是否同意过协议
    private DialogHelper dialogBuilder = new DialogHelper();
    /**
     * Set only in showFirstPrivacyDialog; the second dialog's handlers dismiss it, which relies on
     * the second dialog being opened from the first dialog's decline button.
     */
    private Dialog firstDialog;  // 第一个弹框，第二个弹框的按钮关闭它

    // 核查用户协议版本,弹框
    private void checkPrivacyState() {
        // The dialog shows when consent was never given or was given for another version, e.g.
        // stored 3 with current 4 asks again, and a first launch reads the defaults 0L and false.
        currentVersion = VersionUtil.getVersionCode(this);
        savedVersion = (long) PreferenceHelper.get(this, versionKey, 0L);
        agreed = (boolean) PreferenceHelper.get(this, privacyKey, false);

        if (!agreed || savedVersion != currentVersion) {
            showFirstPrivacyDialog();
        } else {
            // Already consented: this waits 500 ms and goToSplash waits another 500 ms, so the
            // splash opens about one second after start.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DialogActivity.this.goToSplash();
                }
            }, 500);
        }
    }

    //请求权限
    private void requestPermissions() {
        // An empty list skips the system prompt; otherwise onRequestPermissionsResult continues to
        // the splash once the user answers.
        if (permissions.size() == 0) {
            goToSplash();
        } else {
            String[] permission = new String[permissions.size()];
            permissions.toArray(permission);
            ActivityCompat.requestPermissions(this, permission, 100);
        }
    }

    //判断是否有读取手机状态权限
    private boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Closes the second dialog and the first beneath it, then finishes without starting the
     * splash; the refusal saved by the first dialog's decline button stays stored.
     */
    private void onExitClick(Dialog dialog, View v) {
        dialog.dismiss();
        firstDialog.dismiss();
        finish();
    }

    /**
     * Writes the same two preferences as the first dialog's agree button, so accepting from either
     * dialog leaves identical stored state.
     */
    private void onAgreeClick(Dialog dialog, View v) {
        dialog.dismiss();
        firstDialog.dismiss();
        PreferenceHelper.put(this, versionKey, currentVersion);
        PreferenceHelper.put(this, privacyKey, true);
        requestPermissions();
    }

    /**
     * Builds the follow-up dialog from dialog_privacy2 and passes 0.85 to DialogHelper. It links
     * the same two key phrases as the first dialog, but inside privacy_tips2.
     */
    public void showSecondPrivacyDialog() {
        Dialog dialog = dialogBuilder.showDialog(this, R.layout.dialog_privacy2, 0.85);
        Button btnExit = dialog.findViewById(R.id.btn_exit);
        final Button btnEnter = dialog.findViewById(R.id.btn_enter);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.privacy_tips2));
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // indexOf gives -1 when a key is absent, and setSpan throws on a negative start, so
        // privacy_tips2 must contain both keys; only the first occurrence of each is linked.
        int start = spannableString.toString().indexOf(key1);
        int start2 = spannableString.toString().indexOf(key2);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start, start + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), start, start + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // updateDrawState removes the underline a ClickableSpan draws by default; the blue colour
        // comes from the ForegroundColorSpan above.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, start, start + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight stops the TextView painting a background over a pressed link.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        btnExit.setOnClickListener(v -> onExitClick(dialog, v));
        btnEnter.setOnClickListener(v -> onAgreeClick(dialog, v));
    }

    private void showFirstPrivacyDialog() {
        // Stored in firstDialog before any button can be pressed, because the second dialog's
        // handlers dismiss it.
        final PrivacyDialog dialog = new PrivacyDialog(this);
        firstDialog = dialog;
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        // The dialog is visible before its text is filled in; the spans and width below are
        // applied to the shown window.
        dialog.show();

        //可点击的协议
        String privacyTips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // As in the second dialog, privacy_tips must contain both keys, or setSpan gets -1 as its
        // start and throws.
        int key1Index = privacyTips.indexOf(key1);//"用户协议"的开始位置
        int key2Index = privacyTips.indexOf(key2);//"隐私协议"的开始位置

        SpannableString spannableString = new SpannableString(privacyTips);
        //设置“用户协议” 和 "隐私协议" 字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key1Index, key1Index + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key2Index, key2Index + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置“用户协议” 和 "隐私协议" 字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), key1Index, key1Index + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), key2Index, key2Index + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 点击打开用户协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(DialogActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);  //设置去掉下划线
            }

        };
        // 点击打开隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(DialogActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);  //设置去掉下划线
            }

        };
        spannableString.setSpan(clickableSpan, key1Index, key1Index + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, key2Index, key2Index + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        //将文本添加到控件中
        tvPrivacyTips.setText(spannableString);

        // 弹框宽度为屏幕的85%
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // E.g. a display 1080 px wide gives (int)(1080 × 0.85) = 918 px of dialog width.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.85);
        dialog.getWindow().setAttributes(attributes);

        // Declining stores the version with false, so the next launch asks again. The first dialog
        // stays open, and the second dialog is shown over it; the second dialog's buttons close both.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.put(DialogActivity.this, versionKey, currentVersion);
                PreferenceHelper.put(DialogActivity.this, privacyKey, false);
                showSecondPrivacyDialog();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first dialog is open on this path, so it alone is dismissed before
                // consent is saved and permissions are requested.
                dialog.dismiss();
                PreferenceHelper.put(DialogActivity.this, versionKey, currentVersion);
                PreferenceHelper.put(DialogActivity.this, privacyKey, true);
                requestPermissions();
            }
        });

    }

    //跳到开屏
    public void goToSplash() {
        // App.init runs at once; the finish and the splash start wait 500 ms on a Handler bound to
        // the calling thread's looper.
        App.init();
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          // Finishing before starting the splash removes this
                                          // activity from the back stack, so pressing back from
                                          // the splash does not return here.
                                          finish();
                                          Intent intent = new Intent(DialogActivity.this, SplashActivity.class);
                                          startActivity(intent);
                                          overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡出淡入
                                      }
                                  },
                500);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkPrivacyState();
        TextView copyrightText = findViewById(R.id.bottomt);
        copyrightText.setText("著作权人：" + GameConfig.copyrightOwner + '\n' +
                "软著登记号：" + GameConfig.registrationNumber + '\n' +
                "证书号：" + GameConfig.certificateNumber);
    }

    //权限请求结果回调
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Both branches go to the splash, so start-up continues whether or not READ_PHONE_STATE
        // was granted; results with other request codes are ignored.
        if (requestCode == 100) {
            if (hasPhoneStatePermission()) {
                goToSplash();
            } else {
                goToSplash();
            }
        }
    }
}
