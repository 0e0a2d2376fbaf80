/*
 * Keeps at most one interstitial ready. loadAd stores the activity and sets loaded when the
 * network reports the ad. showAd spends the ad and reloads it when the ad closes, and a showAd
 * before any load only logs.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import adnetwork.AdNetwork;

public class InterstitialAdHelper {
    private static final String TAG = "InterstitialAdHelper";
    private Activity activity;
    /**
     * Set only by the load callback and cleared by showAd; every show checks it first.
     */
    private boolean loaded = false;

    public void loadAd(Activity activity) {
        this.activity = activity;
        AdNetwork.load(AdNetwork.INTERSTITIAL, new AdNetwork.Listener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
            }
        });
    }

    /**
     * Shows the loaded interstitial; once it is closed the next one is loaded.
     */
    public void showAd() {
        if (!loaded) {
            Log.d(TAG, "interstitial not loaded yet");
            return;
        }
        // Cleared before showing, so a second showAd during playback or before the reload finishes
        // only logs instead of showing twice.
        loaded = false;
        AdNetwork.show(activity, AdNetwork.INTERSTITIAL, new AdNetwork.Listener() {
            @Override
            public void onAdClosed() {
                // The reload uses the activity kept in the field, so callers do not call loadAd
                // again.
                loadAd(activity);
            }
        });
    }
}
