/* Stand-in for the StartApp SDK (an ad service, not rebuilt): called members only; shows nothing. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
