/*
 * Keeps the last loaded interstitial ad. loadAd starts a load whose callback stores and at once
 * shows the ad, or shows a StartApp ad if loading fails. The attached full-screen callback clears
 * the field after the ad is dismissed or fails to show.
 */
package app.clock.wallpaper.handlers;

import android.app.Activity;
import android.content.Context;

import app.clock.wallpaper.handlers.ads.AdUnitIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class InterstitialAdHolder {
    public InterstitialAd interstitialAd;

    /**
     * Function to load InterstitialAd
     * @param context Activity Context
     */
    public void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives later through InterstitialLoadCallback, which holds this object and
        // the same context.
        InterstitialAd.load(context, AdUnitIds.fullAdId, adRequest, new InterstitialLoadCallback(this, context));
    }

    public void showStartAppAd(Context context) {
        StartAppAd.showAd(context);
    }

    public void showLoadedAd(Context context) {
        if (interstitialAd != null) {
            // The cast requires the context to be an Activity. While the field is null, this
            // method does nothing.
            interstitialAd.show((Activity) context);
        }
    }
}
