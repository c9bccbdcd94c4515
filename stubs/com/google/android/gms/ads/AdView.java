/* Stand-in for the Google Mobile Ads SDK (not served from Maven Central): called members only. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing; its load reports to the listener. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.load(adUnitId, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(StandInAds.noFill()));
    }
}
