/*
 * Completion listener that SplashStartRunnable passes to ApplicationLoader.showAppOpenAd. When the
 * app-open ad step completes, it opens the main activity and finishes the splash screen.
 */
package app.clock.wallpaper.handlers;

import android.content.Intent;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;
import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

public class SplashLoadCallback implements ApplicationLoader.OnAdCompleteListener {

    public final SplashStartRunnable loader;

    public SplashLoadCallback(SplashStartRunnable loader) { this.loader = loader; }

    @Override
    public void onComplete() {
        loader.activity.startActivity(new Intent(loader.activity, ClockWallpaperMainActivity.class));
        // Finishing the splash means back from the main screen does not return to it.
        loader.activity.finish();
    }
}
