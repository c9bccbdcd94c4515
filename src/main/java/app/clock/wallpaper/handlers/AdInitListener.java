/*
 * Completion callback for the Google Mobile Ads initialization that holds the splash activity and
 * ignores the reported status.
 */
package app.clock.wallpaper.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperSplashScreenActivity;

/**
 * No-op listener for ads initialization.
 */
public class AdInitListener implements OnInitializationCompleteListener {

    public final ClockWallpaperSplashScreenActivity activity;

    public AdInitListener(ClockWallpaperSplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The status is not inspected, so failed adapters are not reported here.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
