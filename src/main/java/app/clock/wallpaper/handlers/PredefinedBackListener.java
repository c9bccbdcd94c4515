/*
 * Click listener that sends a tap to the predefined wallpapers screen's onBackPressed, so the view
 * acts like the back key.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperPredefinedWallpapers;

public class PredefinedBackListener implements View.OnClickListener {
    public final ClockWallpaperPredefinedWallpapers wallpapers;

    public PredefinedBackListener(ClockWallpaperPredefinedWallpapers wallpapers) {
        this.wallpapers = wallpapers;
    }

    @Override
    public void onClick(View view) {
        wallpapers.onBackPressed();
    }
}
