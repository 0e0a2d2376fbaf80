/*
 * Asks AdNetwork to show a banner in the given activity, with a listener that overrides none of
 * its callbacks.
 */
package ads;

import android.app.Activity;

import adnetwork.AdNetwork;

public class UnifiedBannerAdHelper {

    public void showBanner(Activity activity) {
        AdNetwork.show(activity, AdNetwork.BANNER, new AdNetwork.Listener() {
        });
    }
}
