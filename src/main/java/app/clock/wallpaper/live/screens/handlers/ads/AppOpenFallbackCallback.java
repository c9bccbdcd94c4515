package app.clock.wallpaper.live.screens.handlers.ads;

import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

/**
 * Used when the app comes back to the foreground: nothing follows the ad.
 */
public class AppOpenFallbackCallback implements ApplicationLoader.OnAdCompleteListener {
    public final ApplicationLoader.AppOpenAdManager manager;

    public AppOpenFallbackCallback(ApplicationLoader.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
    }
}
