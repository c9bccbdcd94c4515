/*
 * Saves the preview's current position in the private "MY_PREF" preferences as whole pixels, then
 * closes the positioning screen.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperClockPosition;

public class ClockPositionSaveListener implements View.OnClickListener {
    public final ClockWallpaperClockPosition clockPosition;

    public ClockPositionSaveListener(ClockWallpaperClockPosition clockPosition) {
        this.clockPosition = clockPosition;
    }

    @Override
    public void onClick(View v) {
        // X and Y are written through two separate editors, each applied asynchronously, and the
        // int cast truncates the float coordinates toward zero.
        clockPosition.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putInt("X", (int) clockPosition.clockPreview.getX()).apply();
        clockPosition.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putInt("Y", (int) clockPosition.clockPreview.getY()).apply();
        // The screen is finished only after both writes have been queued.
        clockPosition.finish();
    }
}
