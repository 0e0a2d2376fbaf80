/*
 * Walks the first-run path and prints each screen's text. The content view of each screen is
 * walked recursively: text views print their text, and other leaf views print their class name.
 * After the user agrees, the loop follows two started activities, the splash and then the game,
 * building each one from the intent the previous screen started.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tmgp.qy.jdelshj.R;

import main.org.cocos2dx.javascript.privacy.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android would for a new user (run with: mvn -q test -Dtest=StartExample):
 * launches the privacy screen, agrees in the privacy dialog, follows each activity that is started
 * and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(DialogActivity.class).setup().get();
        print(screen);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("-- privacy dialog:");
        print(privacy.findViewById(android.R.id.content));
        privacy.findViewById(R.id.btn_enter).performClick();
        // Two steps, because the privacy screen starts the splash and the splash starts the game.
        for (int i = 0; i < 2; i++) {
            // Idling a second lets the delayed start happen before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The class comes from the intent's component name, so the loop does not fix in
            // advance which screens appear.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            print(screen);
        }
    }

    private static void print(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            System.out.println("  " + view.getClass().getSimpleName());
        }
    }
}
