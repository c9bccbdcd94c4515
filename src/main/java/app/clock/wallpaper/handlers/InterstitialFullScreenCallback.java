/*
 * Clears the holder's stored interstitial after it is dismissed or fails to show, reaching the
 * holder through the load callback that created this object. Showing the ad changes nothing.
 */
package app.clock.wallpaper.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialFullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropping the reference stops showLoadedAd from showing the same finished ad again.
        loadCallback.holder.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.holder.interstitialAd = null;
    }
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
