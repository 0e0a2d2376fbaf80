/*
 * Stand-in for the ad network's SDK. No ads are served here: every ad is reported as loaded,
 * shown and closed (a reward video as watched) through the listener it is given, and the kinds
 * shown are recorded.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdNetwork {
    public static final String SPLASH = "splash";
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO = "reward_video";

    /** The kinds of ad shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    private static Context context;

    public interface Listener {
        default void onAdLoaded() {}

        default void onReward() {}

        default void onAdClosed() {}
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void load(String kind, Listener listener) {
        checkInit();
        listener.onAdLoaded();
    }

    public static void show(Activity activity, String kind, Listener listener) {
        checkInit();
        shown.add(kind);
        if (REWARD_VIDEO.equals(kind)) {
            listener.onReward();
        }
        listener.onAdClosed();
    }

    private static void checkInit() {
        if (context == null) {
            throw new IllegalStateException("AdNetwork.init was not called");
        }
    }
}
