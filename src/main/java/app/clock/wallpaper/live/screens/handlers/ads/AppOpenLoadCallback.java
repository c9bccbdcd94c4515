package app.clock.wallpaper.live.screens.handlers.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

/**
 * Keeps a loaded app-open ad in the manager with its load time; either way the load is over.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final ApplicationLoader.AppOpenAdManager manager;

    public AppOpenLoadCallback(ApplicationLoader.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.isLoadingAd = false;
        manager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        manager.isLoadingAd = false;
    }
}
