/*
 * Maps a tap in the background list to a background index. When the "ADB" preference in "native"
 * is 1, it skips the native ad cell at nativePosition.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseBackground;

public class BackgroundItemClickListener implements ClockWallpaperChooseBackground.BackgroundItemListener {

    public final ClockWallpaperChooseBackground background;

    public BackgroundItemClickListener(ClockWallpaperChooseBackground background) { this.background = background; }

    @Override
    public void onItemLongClick(View view, int i) {}

    @Override
    public void onItemClick(View view, int i) {
        // Without an ad cell the adapter position is the background index. A stored value that is
        // not a number throws NumberFormatException.
        if (Integer.parseInt(background.getSharedPreferences("native", Context.MODE_PRIVATE).getString("ADB", "0")) != 1) {
            this.background.selectBackground(i);
        } else if (i != background.nativePosition) {
            Log.e("TAG", String.valueOf(i) + " BG");
            // items after the native ad slot are shifted by one
            if (i < background.nativePosition) {
                background.selectBackground(i);
            } else {
                // Example: with nativePosition 3, a tap at position 5 selects background 4.
                background.selectBackground(i - 1);
            }
        }
    }
}
