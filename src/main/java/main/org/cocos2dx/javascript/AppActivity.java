/*
 * Hosts the Cocos2d-x game in one activity and exposes static entry points that the script side
 * calls by name to show ads, open policy pages, read remote config switches and query the device.
 * Those static methods all go through the static app and sCocos2dxActivity references, which
 * onCreate assigns, so none of them may run before onCreate has reached that step. View work is
 * posted with runOnUiThread, while calls back into the script (revival and pause callbacks) are
 * evaluated on the GL thread. Login and anti-addiction flow through YSDKApi listeners registered
 * in initYSDK. Every lifecycle event is forwarded to SdkLifecycleManager, and pause and resume
 * also go to MobclickAgent.
 */
package main.org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.tmgp.qy.jdelshj.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import ads.BannerAdConfig;
import ads.BottomNativeAdConfig;
import ads.NativeExpressAdHelper;
import ads.UnifiedBannerAdHelper;

import main.org.cocos2dx.javascript.ad.RewardVideoAdHelper;
import main.org.cocos2dx.javascript.ad.InterstitialAdHelper;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private final static String TAG = AppActivity.class.getSimpleName() + "LJJ1108";
    private static Cocos2dxActivity sCocos2dxActivity;
    private static ImageView sSplashBgImageView = null;
    public static String VIDEO_FLAG = "";
    //五星好评回调
    public static String wuxingCallFunc = "";
    //是否正在显示提示
    public static boolean mAntiAddictExecuteState = false;
    /**
     * Created once per process; showCADPA shows it on the UI thread against the current app
     * activity.
     */
    public static AgePromptView mCadpa = new AgePromptView();
    //定义是否能返回
    public static boolean isBack = true;
    public static String dialog = "dialog";
    public static String inset = "inset";
    /**
     * The ad helpers are process-wide statics created at class load and are handed whichever
     * activity is stored in app at the time of each call.
     */
    private static InterstitialAdHelper mInterstitialAdHelper = new InterstitialAdHelper();
    private static BannerAdConfig mBannerAdConfig = new BannerAdConfig();
    private static NativeExpressAdHelper mNativeExpressAdHelper = new NativeExpressAdHelper();
    private static BottomNativeAdConfig mBottomNativeAdConfig = new BottomNativeAdConfig();
    private static int clickNum = 0;
    private static RewardVideoAdHelper mRewardVideoAdHelper = new RewardVideoAdHelper();
    private static UnifiedBannerAdHelper mUnifiedBannerAdHelper = new UnifiedBannerAdHelper();

    /**
     * Returns the remote config value for the isShowOtherModules key as-is; no parsing or default
     * is applied here.
     */
    public static String UMONLINE() {
        String real = UMRemoteConfig.getInstance().getConfigValue("isShowOtherModules");
        Log.d(TAG, "isShowOtherModules---" + real);
        return real;
    }

    /**
     * Assigned in onCreate and read by almost every static bridge method; before that assignment
     * it is null and those methods would throw a NullPointerException.
     */
    private static AppActivity app;

    /**
     * The argument is ignored; showing the banner touches views, so it is posted to the UI thread
     * rather than run on the calling thread.
     */
    public static void banner(String arg) {
        Log.i(TAG, "show-bannerAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnifiedBannerAdHelper.showBanner(app);

            }
        });
    }

    /**
     * Called only from the anti-addiction dialog buttons, so the flag is cleared exactly when the
     * user confirms one of those dialogs.
     */
    private static void changeExecuteState(boolean executeState) {
        mAntiAddictExecuteState = executeState;
    }

    /**
     * Handles the two anti-addiction instruction types: type 1 shows an information dialog, type 2
     * shows a dialog whose confirmation logs out and finishes the activity. Both report execution
     * to YSDKApi; any other type is ignored and nothing is reported.
     */
    public static void executeInstruction(AntiAddictRet ret) {

        Log.d(TAG, ret.type + "----ret.type");
        switch (ret.type) {
            case 1:
                // Guard against stacking dialogs: while one is open, further instructions of
                // either type are dropped without a report.
                if (mAntiAddictExecuteState) {
                    return;
                }
                mAntiAddictExecuteState = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(app);
                builder.setTitle(ret.title);
                builder.setMessage(ret.content);
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeExecuteState(false);
                    }
                });
                // Not cancelable, so back and outside taps cannot close it; the button is the only
                // way out and therefore the only path that resets mAntiAddictExecuteState.
                builder.setCancelable(false);
                builder.show();
                // Reported as soon as the dialog is shown, not when the user taps the button.
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            case 2:
                if (mAntiAddictExecuteState) {
                    return;
                }
                mAntiAddictExecuteState = true;
                // 确认后退出登录
                AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(app);
                logoutBuilder.setTitle(ret.title);
                logoutBuilder.setMessage(ret.content);
                logoutBuilder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // userLogout finishes the activity; the flag is still reset afterwards so
                        // a later instance of the process state does not stay blocked.
                        userLogout();
                        changeExecuteState(false);
                    }
                });
                logoutBuilder.setCancelable(false);
                logoutBuilder.show();
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    /**
     * Looks up this package's label; if the label is null it falls back to the package name, and
     * if the package lookup fails it returns null, so callers concatenating the result may get the
     * text "null".
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                CharSequence appName = packageManager.getApplicationLabel(applicationInfo);
                return appName != null ? appName.toString() : context.getPackageName();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Always returns the constant "qq"; sendEmail uses it in the mail subject.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is qq");
        return "qq";
    }

    /**
     * The display refresh rate is a float and the cast truncates it, so 59.94 Hz becomes "59" and
     * 120.0 Hz becomes "120".
     */
    public static String getRefreshRate() {
        WindowManager wm = app.getWindowManager();
        int refreshRate = (int) wm.getDefaultDisplay().getRefreshRate();
        String str = Integer.toString(refreshRate);
        Log.d(TAG, "str=------" + str);
        return str;
    }


    /**
     * Falls back to "1" only when the package lookup throws; otherwise whatever versionName holds
     * is returned.
     */
    public static String getVersion() {
        String version = "1";
        try {
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            version = pInfo.versionName;
            Log.d("AppVersion", "Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns 1 for screens whose long side divided by short side exceeds 1.9 and -1 otherwise,
     * regardless of orientation.
     */
    public static int getXlarge() {
        final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Log.d(TAG, "isWideScreen: " + width + "height;;" + height);
        // 检查是否为宽屏（长宽比大于1.9）
        boolean isWideScreen = false;
        float aspectRatio;
        // Dividing the larger side by the smaller keeps the ratio at or above 1: 1080x2400 gives
        // 2.22 and returns 1, while 1080x1920 gives 1.78 and returns -1.
        if (width > height) {
            aspectRatio = (float) width / height;
        } else {
            aspectRatio = (float) height / width;
        }

        if (aspectRatio > 1.9) {
            isWideScreen = true;
        }

        if (isWideScreen) {
            return 1;
        }

        return -1;
    }

    public static void hideNativeAd(String arg) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner("");

            }
        });
    }

    /**
     * Runs through sCocos2dxActivity on the UI thread; the null check makes it a no-op when
     * showSplash never added the image.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {

                    sSplashBgImageView.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Initialises YSDKApi, starts a WX login followed by autoLogin, then registers the user,
     * anti-registration-window and anti-addiction listeners. Listeners are set after the login
     * calls, so they only see notifications delivered after registration.
     */
    private void initYSDK() {
        YSDKApi.init();
        //调用微信登录
         YSDKApi.login(ePlatform.WX);

        Log.d(TAG, "initYSDK: ");

        YSDKApi.autoLogin();

        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                Log.d(TAG, "888----" + ret + "----------" + ret.ret);
                // A result of 1 re-runs initYSDK once; islogin is set first so the re-entry cannot
                // repeat, since the second run registers a fresh listener that would see the same
                // result again.
                if (ret.ret == 1 && !islogin) {
                    islogin = true;
                    initYSDK();
                }
                // Result 0 marks the user as verified and shows the completion dialog plus a
                // toast.
                if (ret.ret == 0) {
                    isUser = true;
                    showRenZhenEnd();

                    Toast.makeText(app, "已注册实名认证", Toast.LENGTH_SHORT).show();
                }
                // When the flag equals 2004, runWxLoginSuccess starts a guest login.
                if (ret.flag == 2004) {
                    runWxLoginSuccess();
                    Log.d(TAG, "OnLoginNotify: 登录成功");
                }

            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                Log.d(TAG, "999" + ret);
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret) {
                Log.d(TAG, "999OnRelationNotify" + ret);
            }
        });
        // After the registration window closes, a non-cancelable dialog offers to verify again or
        // quit; both buttons dismiss it, and quitting finishes the activity.
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {
                // 防沉迷弹窗关闭后，再次提示实名认证
                new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setCancelable(false).
                        setTitle("温馨提示").
                        setMessage("根据国家防沉迷通知的相关要求和最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。").
                        setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Verification needs the network: with a connection a guest login
                                // is started, otherwise a second non-cancelable dialog explains
                                // the problem and finishes the activity on confirm.
                                if (isNetwork()) {
                                    YSDKApi.login(ePlatform.Guest);
                                } else {
                                    Log.d("LJJ--Network", "网络不可用");
                                    new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setCancelable(false).
                                            setTitle("温馨提示").
                                            setMessage("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。").
                                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    app.finish();
                                                }
                                            }).create().show();
                                }
                                dialog.dismiss();
                            }
                        }).
                        setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                app.finish();
                                dialog.dismiss();
                            }
                        }).create().show();

            }
        });

        // Both login-limit and time-limit notifications are acted on only when ret is 0; any other
        // result is logged and dropped.
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                //收到此回调后，上报sdk执行结果
                Log.d(TAG, "onLoginLimitNotify: -------------?>");
                if (ret.ret == 0) {
                    executeInstruction(ret);
                }

            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                if (ret.ret == 0) {
                    executeInstruction(ret);
                }
                Log.d(TAG, "onTimeLimitNotify: -------------?>");
            }
        });

    }

    //开关
    public static String isFestival() {


        // Remote config switch for the isFestival key, returned unparsed like UMONLINE.
        String real = UMRemoteConfig.getInstance().getConfigValue("isFestival");
        Log.d(TAG, "isFestival---" + real);
        return real;
    }

    /**
     * Counts the device as online only when an active network exists and reports itself connected;
     * a null active network means offline.
     */
    private boolean isNetwork() {
        // 获取网络
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 判断网络
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    //插屏
    public static void loadCp(String arg) {
        Log.d(TAG, "插屏");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNativeAd("");

            }
        });
    }

    public static void loadNativeAd() {

    }

    //视频
    public static void loadVideo(String arg) {
        // The slot name is stored in GameConfig.videoSlot before showAd is called. Unlike the
        // other ad calls this runs on the caller's thread, not via runOnUiThread.
        Log.d(TAG, "激励视频---" + arg);
        GameConfig.videoSlot = arg;
        mRewardVideoAdHelper.showAd();
    }

    /**
     * islogin limits the re-initialisation in OnLoginNotify to one pass; isUser records a
     * completed verification.
     */
    private boolean islogin = false;
    private boolean isUser = false;
    private int num = 0;

    /**
     * Reached from OnLoginNotify when the login flag is 2004; continues with a guest login.
     */
    private void runWxLoginSuccess() {
        YSDKApi.login(ePlatform.Guest);

    }

    /**
     * Script callbacks must run on the GL thread, so the revival callback string from GameConfig
     * is evaluated there.
     */
    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(GameConfig.revivalCallback);

            }
        });
    }

    /**
     * Opens a mail chooser with a prefilled subject and body; setData replaces the URI passed to
     * the constructor with the mailto scheme.
     */
    public static void sendEmail(String arg) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("support@mail.example"));
        intent.setData(Uri.parse("mailto:"));   //mailto，发送邮件的scheme
        // Subject is app name, flavor and version joined by dashes, for example
        // "Name--qq-1.0--bug".
        intent.putExtra(Intent.EXTRA_SUBJECT, getAppName(app) + "--" + getFlavor() + "-" + getVersion() + "--bug");   //邮件标题
        intent.putExtra(Intent.EXTRA_TEXT, "您有什么问题可以发送邮件到这个邮箱：" + "\n" + "\n" + "长按可复制邮箱地址：" + "\n" + "\n" + "support@mail.example" + "\n" + "\n" + "问题描述：");  //邮件正文内容
        Log.d(TAG, "sendEmail: ");
        // createChooser lets the user pick a mail app; with none installed a toast is shown
        // instead of crashing.
        try {
            app.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(app, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disables the exit dialog on back and records the page name that showPause switches on; arg2
     * is not used.
     */
    public static void setBackPressedOff(String arg, String arg2) {

        isBack = false;
        GameConfig.currentPage = arg;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Restores the default back behaviour, where back opens the exit dialog.
     */
    public static void setBackPressedOn() {
        isBack = true;
    }

    public static void showBottomNativeAd(String arg) {
        Log.d(TAG, "showNativeAd");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The dialog view is shown on the UI thread against the static app activity.
     */
    public static void showCADPA() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.show(app);
            }
        });
    }


    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Shows the interstitial helper's ad on the UI thread; the argument is ignored, and loadCp
     * routes here as well.
     */
    public static void showNativeAd(String arg) {
        Log.d(TAG, "showNativeAd");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAdHelper.showAd();

            }
        });
    }

    /**
     * Opens the privacy policy screen as a separate activity, started from the UI thread.
     */
    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(mainIntent);
            }
        });
    }

    /**
     * Non-cancelable notice that verification is complete; its only button just dismisses it.
     */
    private static void showRenZhenEnd() {
        new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setCancelable(false).
                setTitle("温馨提示").
                setMessage("您已完成实名认证").
                setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Adds a full-screen image (MATCH_PARENT on both sides) stretched with FIT_XY over the
     * game view; hideSplash later hides it with View.GONE.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }


    /**
     * Opens the terms screen as a separate activity, same pattern as showPrivacy.
     */
    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(app, TermsActivity.class);
                app.startActivity(mainIntent);
            }
        });
    }

    /**
     * Logs out of YSDKApi and then finishes the activity, so the game closes after logout.
     */
    public static void userLogout() {
        YSDKApi.logout();
        app.finish();
    }

    /**
     * Stores the callback name, sets GameConfig.loaded, and opens this package's store page
     * through the market scheme on the UI thread; with no app store it shows a toast instead.
     */
    public static void wuxingGood(String arg) {
        wuxingCallFunc = arg;
        GameConfig.loaded = true;

        Log.d(TAG, "五星好评的回调" + wuxingCallFunc);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=com.tencent.tmgp.qy.jdelshj");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Without an app store the page can't open, so the callback must not run on a
                // later resume.
                try {
                    app.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    GameConfig.loaded = false;
                    Toast.makeText(app, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Preloads the interstitial so a later showNativeAd can display it; onCreate calls this once
     * app is set.
     */
    public static void yuLoadInterstitialAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAdHelper.loadAd(app);

            }
        });
    }

    /**
     * Preloads the reward video with both app and sCocos2dxActivity, so it must run after onCreate
     * assigns them.
     */
    public static void yuLoadVideoAd() {
        //提前加载视频广告
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAdHelper.loadAd(app, sCocos2dxActivity);

            }
        });
    }

    /**
     * Sets the window hardware-acceleration flag; called from onCreate after the static references
     * are assigned.
     */
    protected void enableHardwareAcceleration() {
        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    /**
     * YSDKApi receives the result before the framework handler, then SdkLifecycleManager after it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SdkLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    //  回退回调
    @Override
    public void onBackPressed() {
        Log.d("ljj", "按返回键了");
        // With isBack true, back opens the exit dialog; after setBackPressedOff it instead sends
        // the current page's pause callback to the script.
        if (isBack) {
            showExitDialog();

        } else {
            showPause();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SdkLifecycleManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From Android P on, content is allowed into the display cutout area; this is set before
        // super.onCreate builds the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(layoutParams);
        }
        super.onCreate(savedInstanceState);

        // A non-root instance returns here, skipping SDK setup, the static assignments, ad
        // preloading and the network check.
        if (!isTaskRoot()) return;

        SdkLifecycleManager.getInstance().initialize(this);
        // Assigned before the preload calls below because those dereference app and
        // sCocos2dxActivity.
        app = this;
        sCocos2dxActivity = this;
        enableHardwareAcceleration();
        yuLoadVideoAd();
        yuLoadInterstitialAd();
        // Without a network a non-cancelable dialog is shown whose only button finishes the
        // activity.
        if (isNetwork()) {
            Log.d("LJJ--Network", "网络可用");
        } else {
            Log.d("LJJ--Network", "网络不可用");
            new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setCancelable(false).
                    setTitle("温馨提示").
                    setMessage("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            app.finish();
                        }
                    }).create().show();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests red 5, green 6, blue 5, no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // The view is registered with SdkLifecycleManager before being returned to the framework.
        SdkLifecycleManager.getInstance().attachView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkLifecycleManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkLifecycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Analytics session pause and resume are reported here, paired with onResume.
        MobclickAgent.onPause(this);
        SdkLifecycleManager.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkLifecycleManager.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SdkLifecycleManager.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        SdkLifecycleManager.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SdkLifecycleManager.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SdkLifecycleManager is notified before the framework's onStart, whereas onStop notifies
        // it after super.
        SdkLifecycleManager.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkLifecycleManager.getInstance().onStop();
    }

    //退出游戏弹窗
    public void showExitDialog() {
        //创建dialog

        Dialog exitDialog = mDialogMgr.showDialog(this, R.layout.dialog_exit, 0.8);
        // The dialog is built by mDialogMgr from the exit layout; both buttons dismiss it, and
        // Exit also calls MobclickAgent.onKillProcess before finishing the activity.
        Button cancelBtn = exitDialog.findViewById(R.id.btn_cancel);
        Button exitBtn = exitDialog.findViewById(R.id.btn_Exit);
        exitBtn.setOnClickListener(v -> {
            exitDialog.dismiss();
            //退出app
            MobclickAgent.onKillProcess(this);
            finish();

        });
        cancelBtn.setOnClickListener(v -> {
            exitDialog.dismiss();
        });
    }

    /**
     * Chooses which script callback to run for the page stored by setBackPressedOff. The default
     * evaluates GameConfig.currentPage itself as script; known page names replace it with their
     * own callback from GameConfig.
     */
    public void showPause() {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(GameConfig.currentPage);
            }
        };
        // For example, a currentPage of "BLOCK" evaluates GameConfig.blockCallback, while an
        // unlisted name keeps the default and evaluates the page string.
        switch (GameConfig.currentPage) {
            case "RUSSIA":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.russiaCallback);
                    }
                };
                break;
            case "BLOCK":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.blockCallback);
                    }
                };
                break;
            case "LBX":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.lbxCallback);
                    }
                };
                break;
            case "STAR":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.starCallback);
                    }
                };
                break;
            case "NJJZW":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.njjzwCallback);
                    }
                };
                break;
            case "IDIOM_mainMenu":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.idiomMainMenuCallback);
                    }
                };
                break;
            case "IDIOM_game":
                call = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(GameConfig.idiomGameCallback);
                    }
                };
                break;
        }
        // The chosen callback is run on the GL thread, where script evaluation must happen.
        runOnGLThread(call);
    }

    //变量
    private DialogHelper mDialogMgr = new DialogHelper();

    /**
     * Public entry that starts the whole login and anti-addiction setup in initYSDK.
     */
    public void wxLogin() {
        initYSDK();
    }
}
