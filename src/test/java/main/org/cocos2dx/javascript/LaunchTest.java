package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tmgp.qy.jdelshj.R;

import adnetwork.AdNetwork;
import h.PreferenceHelper;
import h.PrivacyDialog;
import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.privacy.DialogActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static DialogActivity launch() {
        // setup() runs create, start and resume, so the privacy dialog is already showing when
        // this returns.
        return Robolectric.buildActivity(DialogActivity.class).setup().get();
    }

    private static void assertNextScreen(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstLaunchShowsCopyrightAndPrivacyDialogThenAgreeGoesToSplash() {
        DialogActivity activity = launch();
        // The bottom text must carry both the owner and the certificate number from GameConfig.
        String bottom = ((TextView) activity.findViewById(R.id.bottomt)).getText().toString();
        assertTrue(bottom.contains(GameConfig.copyrightOwner) && bottom.contains(GameConfig.certificateNumber));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        // Agreeing closes the dialog, stores true under sp_privacy and stores the app's
        // versionCode, 1 here, under sp_version_code.
        click(dialog, R.id.btn_enter);
        assertFalse(dialog.isShowing());
        assertEquals(true, PreferenceHelper.get(activity, "sp_privacy", false));
        assertEquals(1L, PreferenceHelper.get(activity, "sp_version_code", 0L));
        assertNextScreen(activity, SplashActivity.class);
    }

    @Test
    public void linksInBothDialogsOpenTheirPages() {
        DialogActivity activity = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        // The terms link in the first dialog and the privacy link in the second each open their
        // page with the expected text.
        assertLinkOpens(activity, first, R.string.privacy_tips_key1, TermsActivity.class, R.string.terms_text);
        click(first, R.id.btn_exit);
        Dialog second = ShadowDialog.getLatestDialog();
        assertLinkOpens(activity, second, R.string.privacy_tips_key2, PrivacyPolicyActivity.class, R.string.privacy_text);
    }

    private static void assertLinkOpens(Activity activity, Dialog dialog, int keyId, Class<? extends Activity> page, int textId) {
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // One past the key's start falls inside the linked word, so getSpans(at, at) returns the
        // clickable span that covers it.
        int at = tips.getText().toString().indexOf(activity.getString(keyId)) + 1;
        ((Spanned) tips.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(tips);
        // The link only records an intent, so the page is built from that intent to read its text
        // view.
        Activity opened = Robolectric.buildActivity(page, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(textId), ((TextView) opened.findViewById(R.id.policy_text)).getText().toString());
    }

    @Test
    public void declineShowsSecondDialogWhereExitFinishesAndAgreeGoesOn() {
        DialogActivity activity = launch();
        // Declining stores false under sp_privacy and replaces the dialog with a second one of
        // another class; exiting from that one finishes the activity.
        click(ShadowDialog.getLatestDialog(), R.id.btn_exit);
        assertEquals(false, PreferenceHelper.get(activity, "sp_privacy", true));
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(second instanceof PrivacyDialog);
        click(second, R.id.btn_exit);
        assertTrue(activity.isFinishing());

        // A declined user is asked again on the next launch.
        DialogActivity again = launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // On the next launch, declining and then agreeing in the second dialog still stores the
        // consent and reaches the splash.
        click(ShadowDialog.getLatestDialog(), R.id.btn_exit);
        click(ShadowDialog.getLatestDialog(), R.id.btn_enter);
        assertEquals(true, PreferenceHelper.get(again, "sp_privacy", false));
        assertNextScreen(again, SplashActivity.class);
    }

    @Test
    public void returningUserSkipsDialogUntilVersionChanges() {
        // With version 1 matching the app and consent already stored, no dialog shows and the
        // splash follows directly.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "sp_version_code", 1L);
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        DialogActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertNextScreen(activity, SplashActivity.class);

        // A stored version of 0 differs from the app's 1, so the privacy dialog comes back even
        // though sp_privacy is still true.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "sp_version_code", 0L);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashShowsAdThenOpensGame() {
        // AdNetwork is initialised here as it is on the way to the splash, and its record of shown
        // ads is emptied.
        App.init();
        AdNetwork.shown.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        // Exactly one splash ad is shown; the ad reports closing during setup here, so AppActivity
        // has already been started and the splash is finishing.
        assertEquals("[splash]", AdNetwork.shown.toString());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
