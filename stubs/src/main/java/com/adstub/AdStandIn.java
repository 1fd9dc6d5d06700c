package com.adstub;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network, which can't be reached here: it has no ads. An interstitial or a
 * video reports itself closed at once, and a native slot stays empty.
 */
public class AdStandIn {

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public static void showRewardOrFull(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public static void loadNative(Activity activity, FrameLayout container) {
        container.removeAllViews();
    }
}
