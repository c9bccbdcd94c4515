/*
 * Click handler that makes the tick-choosing screen act as if the system back button had been
 * pressed.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseClockTicks;

public class ClockTicksBackListener implements View.OnClickListener {
    public final ClockWallpaperChooseClockTicks ticks;

    public ClockTicksBackListener(ClockWallpaperChooseClockTicks ticks) {
        this.ticks=ticks;
    }

    @Override
    public void onClick(View v) {
        ticks.onBackPressed();
    }
}
