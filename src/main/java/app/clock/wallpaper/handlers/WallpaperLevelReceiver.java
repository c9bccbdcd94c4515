/*
 * Broadcast receiver that copies an intent's "level" extra into the clock engine's progress field
 * and logs the value.
 */
package app.clock.wallpaper.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMyWallpaper;

public class WallpaperLevelReceiver extends BroadcastReceiver {
    public final ClockWallpaperMyWallpaper.ClockEngine engine;
    public final ClockWallpaperMyWallpaper wallpaper;

    public WallpaperLevelReceiver(ClockWallpaperMyWallpaper.ClockEngine engine, ClockWallpaperMyWallpaper wallpaper) {
        this.engine = engine;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra stores 0. The value is stored as received, and no scale extra is read.
        engine.progress = intent.getIntExtra("level", 0);
        Log.e("TAG", String.valueOf(engine.progress));
    }
}
