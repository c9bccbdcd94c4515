/*
 * Handles the result of a load started by InterstitialAdHolder.loadAd. A loaded ad is stored in
 * the holder and shown right away, while a failed load clears the field and shows a StartApp ad
 * with the saved context.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdHolder holder;
    public final Context context;

    public InterstitialLoadCallback(InterstitialAdHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        holder.interstitialAd = interstitialAd;
        // The ad is shown straight after loading rather than waiting for a later call.
        holder.showLoadedAd(context);
        // The dismissal and failure callback is attached only after show has been called on the
        // ad.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Clearing the field here stops an earlier ad from being shown later by showLoadedAd.
        holder.interstitialAd = null;
        holder.showStartAppAd(context);
    }
}
