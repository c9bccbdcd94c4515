/*
 * Moves the clock preview to the middle of the screen on a click, using the screen size and the
 * preview view held by the shared ClockWallpaperClockPosition activity.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperClockPosition;

public class ClockPositionCenterListener implements View.OnClickListener {
    public final ClockWallpaperClockPosition clockPosition;

    public ClockPositionCenterListener(ClockWallpaperClockPosition clockPosition) {
        this.clockPosition = clockPosition;
    }

    @Override
    public void onClick(View v) {
        // Integer halves give the top-left corner: a 1080-pixel-wide screen and a 300-pixel-wide
        // preview put X at 540 - 150 = 390.
        clockPosition.clockPreview.setX((clockPosition.displayMetrics.widthPixels/2) - (clockPosition.clockPreview.getWidth()/2));
        clockPosition.clockPreview.setY((clockPosition.displayMetrics.heightPixels/2) - (clockPosition.clockPreview.getHeight()/2));
    }
}
