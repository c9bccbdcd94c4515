/*
 * Maps a tapped hands-list position to a hands index for selectHands. When ADH in the "native"
 * preferences is 1, an extra list slot at nativePosition is skipped over.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseHands;

public class HandsSelectListener implements ClockWallpaperChooseHands.HandsItemClickListener {
    public final ClockWallpaperChooseHands hands;

    public HandsSelectListener(ClockWallpaperChooseHands hands) {
        this.hands = hands;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The stored string must parse as an int, or NumberFormatException is thrown. Values other
        // than 1 select the position as tapped.
        if(Integer.parseInt(hands.getSharedPreferences("native", Context.MODE_PRIVATE).getString("ADH", "0")) != 1) {
            hands.selectHands(position);
        } else if (position != hands.nativePosition) {
            Log.e("TAG", (position + " HANDS"));
            // With nativePosition 2, taps at 0 and 1 select 0 and 1, a tap at 2 is ignored, and a
            // tap at 4 selects 3.
            if(position < hands.nativePosition) {
                hands.selectHands(position);
            } else {
                hands.selectHands(position - 1);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
