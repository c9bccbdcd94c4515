/* Stand-in for the Google Mobile Ads SDK (not served from Maven Central): called members only. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers a load result on the main thread: an empty ad unit id gets no fill, any other loads.
 */
public final class StandInAds {
    public static final int ERROR_CODE_NO_FILL = 3;

    private StandInAds() {
    }

    public static void load(String adUnitId, Runnable loaded, Runnable failed) {
        boolean fill = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
