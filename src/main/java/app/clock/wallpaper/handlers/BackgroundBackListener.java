/*
 * Click listener that sends a tap to the background chooser's onBackPressed, so the view acts like
 * the back key.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseBackground;

public class BackgroundBackListener implements View.OnClickListener {
    public final ClockWallpaperChooseBackground background;

    public BackgroundBackListener(ClockWallpaperChooseBackground background) {
        this.background = background;
    }

    @Override
    public void onClick(View view) {
        background.onBackPressed();
    }
}
