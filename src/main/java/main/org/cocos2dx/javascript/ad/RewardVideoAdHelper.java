/*
 * Keeps one reward video ready and ties its reward to the game. loadAd stores the AppActivity and
 * the Activity, and showAd spends the loaded ad. When the ad closes, closeFuhuo runs only if
 * onReward fired during that showing. In both cases the next video is loaded with the same stored
 * objects, so loadAd must have run once before any show.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import adnetwork.AdNetwork;
import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.GameConfig;

public class RewardVideoAdHelper {
    private static final String TAG = "RewardVideoAdHelper";
    private AppActivity app;
    private Activity activity;
    private boolean loaded = false;
    /**
     * Whether the current showing granted its reward; it is read only when the ad closes.
     */
    private boolean rewarded = false;

    public void loadAd(AppActivity app, Activity activity) {
        this.app = app;
        this.activity = activity;
        AdNetwork.load(AdNetwork.REWARD_VIDEO, new AdNetwork.Listener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
            }
        });
    }

    /**
     * Shows the loaded reward video; when it has been watched and closed, the game revives the
     * player, and the next video is loaded.
     */
    public void showAd() {
        if (!loaded) {
            Log.d(TAG, "reward video not loaded yet: " + GameConfig.videoSlot);
            return;
        }
        loaded = false;
        // Reset for each showing so that a reward from an earlier video cannot carry over.
        rewarded = false;
        Log.d(TAG, "reward video for " + GameConfig.videoSlot);
        AdNetwork.show(activity, AdNetwork.REWARD_VIDEO, new AdNetwork.Listener() {
            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onAdClosed() {
                // A video closed before the reward arrives skips closeFuhuo, so it revives
                // nothing.
                if (rewarded) {
                    app.closeFuhuo();
                }
                // The video is reloaded whether or not the reward came, so the next showAd finds
                // an ad once the network reports it.
                loadAd(app, activity);
            }
        });
    }
}
