/*
 * Closes out one showing of an app-open ad. A dismissal and a failure to show take the same path:
 * the manager's ad and showing flag are cleared, then the listener given at construction runs, so
 * either outcome lets the caller carry on.
 */
package app.clock.wallpaper.live.screens.handlers.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

/**
 * When the app-open ad closes or fails to show, the ad is dropped and the listener goes on.
 */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final ApplicationLoader.AppOpenAdManager manager;
    public final ApplicationLoader.OnAdCompleteListener listener;
    public final Activity activity;

    public AppOpenContentCallback(ApplicationLoader.AppOpenAdManager manager,
                                  ApplicationLoader.OnAdCompleteListener listener,
                                  Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finishAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        finishAd();
    }

    private void finishAd() {
        // Both fields are reset before onComplete, so anything the listener starts finds no ad
        // held and no show in progress; the next show needs a new load.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.onComplete();
    }
}
