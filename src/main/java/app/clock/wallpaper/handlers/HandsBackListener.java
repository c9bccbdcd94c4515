/*
 * Click handler that makes the hands-choosing screen act as if the system back button had been
 * pressed.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseHands;

public class HandsBackListener implements View.OnClickListener {
    public final ClockWallpaperChooseHands hands;

    public HandsBackListener(ClockWallpaperChooseHands hands) {
        this.hands=hands;
    }

    @Override
    public void onClick(View v) {
        hands.onBackPressed();
    }
}
