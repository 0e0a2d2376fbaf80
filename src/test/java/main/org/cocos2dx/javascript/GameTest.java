/*
 * Drives AppActivity under Robolectric and checks what it hands to the SDKs, the ad network and
 * the script bridge. Those libraries keep their recordings in static fields (logins, reports,
 * shown ads, analytics events), so reset empties them and restores AppActivity's static flags
 * before each test. Scripts are checked through the log lines the bridge writes under its TAG, and
 * dialogs through the shadow dialog registries. Most tests call start() first, because setup
 * begins the login and preloads the ads; a test that checks the network at creation must call
 * disconnect before start.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.tmgp.qy.jdelshj.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import adnetwork.AdNetwork;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void reset() {
        // The privacy screen starts the SDKs before the game opens.
        App.init();
        // The recordings are static and would otherwise carry over between tests, so each list and
        // counter is emptied here.
        YSDKApi.logins.clear();
        YSDKApi.reports.clear();
        YSDKApi.logouts = 0;
        AdNetwork.shown.clear();
        MobclickAgent.events.clear();
        UMRemoteConfig.getInstance().values.clear();
        // Restores the state in which Back opens the exit dialog, so a setBackPressedOff in one
        // test does not leak into the next.
        AppActivity.isBack = true;
        // Each test starts with no anti-addiction instruction in progress.
        AppActivity.mAntiAddictExecuteState = false;
    }

    private void start() {
        // setup() runs create, start and resume, so the login and the ad preloads have already
        // happened when it returns.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to the connectivity check.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // The bridge logs each evaluated script under its TAG, so this returns the scripts in the
        // order they were evaluated.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // The positive button is pressed only after the message and visibility checks, and press
        // then idles the looper.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the tasks the click posted to the main looper, so their dialogs, toasts and
        // finishes are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStartedAction() {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void startShowsGlViewPreloadsAdsAndStartsLogin() {
        // After setup the content view holds the GL view, exactly one WX login has started and no
        // warning dialog is up.
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(List.of(ePlatform.WX), YSDKApi.logins);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Preloaded in onCreate, so the first show needs no load.
        AppActivity.showNativeAd("");
        assertEquals(List.of(AdNetwork.INTERSTITIAL), AdNetwork.shown);
    }

    @Test
    public void withoutNetworkDialogFinishesGame() {
        // Offline at creation, the activity shows the network warning and finishes once the
        // warning is confirmed.
        disconnect();
        start();
        confirm("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCancelOrExit() {
        start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes only the dialog; Exit below records killProcess with analytics and
        // finishes the activity.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Exit).performClick();
        assertTrue(MobclickAgent.events.contains("killProcess"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAPageRunsItsPauseCallbackUntilSetBackPressedOn() {
        start();
        // A known page name such as BLOCK maps to its GameConfig callback, and any other string is
        // evaluated as given; while a page is set, Back shows no dialog.
        AppActivity.setBackPressedOff("BLOCK", "");
        activity.onBackPressed();
        AppActivity.setBackPressedOff("window.otherPause()", "");
        activity.onBackPressed();
        assertEquals(List.of(GameConfig.blockCallback, "window.otherPause()"), scripts());
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the page brings back the exit dialog.
        AppActivity.setBackPressedOn();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adsFromScript() {
        start();
        // Each loadVideo shows a reward video that ends rewarded here, so two calls give two
        // revival scripts; the slot name stays in GameConfig.videoSlot.
        AppActivity.loadVideo("revive");
        AppActivity.loadVideo("revive");
        assertEquals(List.of(GameConfig.revivalCallback, GameConfig.revivalCallback), scripts());
        assertEquals("revive", GameConfig.videoSlot);

        // loadCp and showNativeAd each show an interstitial, and banner and hideNativeAd each
        // record a banner show, in call order.
        AppActivity.loadCp("");
        AppActivity.showNativeAd("");
        AppActivity.banner("");
        AppActivity.hideNativeAd("");
        assertEquals(List.of(AdNetwork.REWARD_VIDEO, AdNetwork.REWARD_VIDEO, AdNetwork.INTERSTITIAL,
                AdNetwork.INTERSTITIAL, AdNetwork.BANNER, AdNetwork.BANNER), AdNetwork.shown);
    }

    @Test
    public void queriesFromScript() {
        start();
        // Fixed values come back as strings. UMONLINE is null until the remote key
        // isShowOtherModules has a value, and isFestival reads its own key.
        assertEquals("1.0", AppActivity.getVersion());
        assertEquals("60", AppActivity.getRefreshRate());
        assertEquals(activity.getString(R.string.app_name), AppActivity.getAppName(activity));
        assertEquals("qq", AppActivity.getFlavor());
        assertNull(AppActivity.UMONLINE());
        UMRemoteConfig.getInstance().values.put("isShowOtherModules", "1");
        UMRemoteConfig.getInstance().values.put("isFestival", "0");
        assertEquals("1", AppActivity.UMONLINE());
        assertEquals("0", AppActivity.isFestival());
    }

    @Test
    public void xlargeOnlyAboveRatio1Point9() {
        start();
        // The height-to-width ratio decides the result: 760/400 is 1.9 and gives -1, 800/400 is
        // 2.0 and gives 1, so the ratio must be above 1.9.
        RuntimeEnvironment.setQualifiers("w400dp-h760dp");
        assertEquals(-1, AppActivity.getXlarge());
        RuntimeEnvironment.setQualifiers("w400dp-h800dp");
        assertEquals(1, AppActivity.getXlarge());
    }

    @Test
    public void otherScriptCalls() {
        start();
        // sendEmail starts a chooser that wraps a mailto: intent.
        AppActivity.sendEmail("");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // wuxingGood opens the store page for the package; only the first of the two resumes runs
        // the callback, because SdkLifecycleManager clears the flag.
        AppActivity.wuxingGood("window.fiveStar()");
        assertEquals("market://details?id=com.tencent.tmgp.qy.jdelshj", shadowOf(activity).getNextStartedActivity().getDataString());
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(List.of("window.fiveStar()"), scripts());
        // Without an app store the rating prompt shows a toast, and no later resume runs the callback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, no installed activity resolves the store intent, so starting it
        // fails and the toast is shown instead.
        AppActivity.wuxingGood("window.fiveStar()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(List.of("window.fiveStar()"), scripts());
        // Turned off again so the activities started below are recorded rather than resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // showCADPA opens the age dialog, showTerms and showPrivacy start their activities, and
        // hideSplash only has to return without throwing.
        AppActivity.showCADPA();
        assertEquals(activity.getString(R.string.cadpa_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        AppActivity.showTerms();
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppActivity.showPrivacy();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppActivity.hideSplash();
    }

    @Test
    public void loginResults() {
        start();
        UserLoginRet ret = new UserLoginRet();
        // With ret 1, two notifications leave two WX logins in all, the one from start-up
        // included, so they add only one more.
        ret.ret = 1;
        YSDKApi.userListener.OnLoginNotify(ret);
        YSDKApi.userListener.OnLoginNotify(ret);
        assertEquals(List.of(ePlatform.WX, ePlatform.WX), YSDKApi.logins);

        // ret 0 with flag 2004 shows a toast and then a dialog; confirming the dialog starts a
        // Guest login as the third entry.
        ret.ret = 0;
        ret.flag = 2004;
        YSDKApi.userListener.OnLoginNotify(ret);
        assertEquals("已注册实名认证", ShadowToast.getTextOfLatestToast());
        confirm("您已完成实名认证");
        assertEquals(ePlatform.Guest, YSDKApi.logins.get(2));
    }

    @Test
    public void registrationWindowCloseAsksToVerifyOrQuit() {
        start();
        // Closing the registration window asks the user to verify or quit: the positive button
        // starts a Guest login and the game keeps running.
        YSDKApi.registerWindowCloseListener.onWindowClose();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(ePlatform.WX, ePlatform.Guest), YSDKApi.logins);
        assertFalse(activity.isFinishing());

        // Offline, the same button shows the network warning, and confirming the warning finishes
        // the activity.
        disconnect();
        YSDKApi.registerWindowCloseListener.onWindowClose();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        confirm("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。");
        assertTrue(activity.isFinishing());

        // A fresh activity checks the negative button, which finishes the activity at once.
        start();
        YSDKApi.registerWindowCloseListener.onWindowClose();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds an instruction whose content is "type N", so confirm can match the dialog by its
     * message.
     */
    private static AntiAddictRet instruction(int ret, int type) {
        AntiAddictRet instruction = new AntiAddictRet();
        instruction.ret = ret;
        instruction.type = type;
        instruction.title = "健康游戏提示";
        instruction.content = "type " + type;
        return instruction;
    }

    @Test
    public void antiAddictionInstructions() {
        start();
        // An instruction with a non-zero ret and one of type 3 are both dropped without a report.
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 1));
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 3));
        assertTrue(YSDKApi.reports.isEmpty());

        // The type 1 time-limit instruction is reported and shown; the type 2 login-limit one that
        // arrives while that dialog is open is not, so only one report exists.
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 1));
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2));
        assertEquals(1, YSDKApi.reports.size());
        // Confirming the type 1 dialog leaves the game running.
        confirm("type 1");
        assertFalse(activity.isFinishing());

        // Sent again once nothing is pending, type 2 is reported, and confirming it logs out once,
        // finishes the activity and clears mAntiAddictExecuteState.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2));
        confirm("type 2");
        assertEquals(2, YSDKApi.reports.size());
        assertEquals(1, YSDKApi.logouts);
        assertTrue(activity.isFinishing());
        assertFalse(AppActivity.mAntiAddictExecuteState);
    }

    @Test
    public void lifecycleReachesSdkManagerAndAnalytics() {
        start();
        // The resume from setup plus the later resume give two resume/pause pairs in the analytics
        // events.
        controller.pause().stop().restart().start().resume().newIntent(new Intent()).pause().stop().destroy();
        assertEquals(List.of("resume", "pause", "resume", "pause"), MobclickAgent.events);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkLifecycleManager")) {
            // Only the text before the first colon is kept, because some entries append an
            // argument after it.
            events.add(item.msg.split(":")[0]);
        }
        assertTrue(events.containsAll(List.of("attachView", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onDestroy")));
    }
}
