/*
 * Turns a tapped ticks-list position into a ticks index and passes it to selectTicks. When the
 * "native" preferences hold ADT as 1, the list has an extra slot at nativePosition that has to be
 * skipped.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseClockTicks;

public class ClockTicksSelectListener implements ClockWallpaperChooseClockTicks.ClockTicksItemClickListener {
    public final ClockWallpaperChooseClockTicks ticks;

    public ClockTicksSelectListener(ClockWallpaperChooseClockTicks ticks) {
        this.ticks = ticks;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The stored string is parsed as an int. Any value other than 1 uses the position
        // unchanged, and non-numeric text throws NumberFormatException.
        if(Integer.parseInt(ticks.getSharedPreferences("native", Context.MODE_PRIVATE).getString("ADT", "0")) != 1) {
            ticks.selectTicks(position);
        } else if (position != ticks.nativePosition) {
            Log.e("TAG", (position + " TICK"));
            // With nativePosition 3, taps at 0 to 2 select 0 to 2, a tap at 3 does nothing, and a
            // tap at 5 selects 4.
            if(position < ticks.nativePosition) {
                ticks.selectTicks(position);
            } else {
                ticks.selectTicks(position - 1);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
