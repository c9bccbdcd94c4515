/* Stand-in for the StartApp SDK (an ad service, not rebuilt): called members only; shows nothing. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static boolean showAd(Context context) {
        return false;
    }
}
