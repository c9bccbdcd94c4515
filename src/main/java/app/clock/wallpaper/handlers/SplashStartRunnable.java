package app.clock.wallpaper.handlers;

import android.app.Application;
import android.content.Intent;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;
import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperSplashScreenActivity;
import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

/**
 * Hands the splash activity to the {@link ApplicationLoader}, or opens the
 * main screen directly when the application is not one.
 */
public class SplashStartRunnable implements Runnable {

    public final ClockWallpaperSplashScreenActivity activity;

    public SplashStartRunnable(ClockWallpaperSplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Application app = activity.getApplication();
        // Without ApplicationLoader there is no app open ad step; the splash goes straight to the
        // main screen, as the callback would.
        if (!(app instanceof ApplicationLoader)) {
            activity.startActivity(new Intent(activity, ClockWallpaperMainActivity.class));
            activity.finish();
            return;
        }
        ((ApplicationLoader) app).showAppOpenAd(activity, new SplashLoadCallback(this));
    }


}
