package app.clock.wallpaper.live.screens.handlers.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

/**
 * Listener for the ads initialisation started by the application; the status is not used.
 */
public class AdsInitCallback implements OnInitializationCompleteListener {
    public final ApplicationLoader application;

    public AdsInitCallback(ApplicationLoader application) {
        this.application = application;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
