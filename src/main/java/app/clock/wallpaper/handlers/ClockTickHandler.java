package app.clock.wallpaper.handlers;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMyWallpaper;

public class ClockTickHandler extends Handler {
    public final ClockWallpaperMyWallpaper.ClockEngine engine;
    public final ClockWallpaperMyWallpaper wallpaper;

    public ClockTickHandler(ClockWallpaperMyWallpaper.ClockEngine engine, ClockWallpaperMyWallpaper wallpaper) {
        this.engine = engine;
        this.wallpaper = wallpaper;
    }

    @Override
    public void handleMessage(Message message) {
        // Only the tick message draws; when the wallpaper is not visible no next tick is posted, so the
        // loop stops.
        if (message.what == ClockWallpaperMyWallpaper.ClockEngine.TICK_MESSAGE) {
            engine.drawFrame();
            if (engine.isVisible()) {
                // schedule the next tick on the start of the next full second
                long interval = TimeUnit.SECONDS.toMillis(1);
                // Example: at 12:00:00.250 the delay is 1000 - 250 = 750 ms.
                engine.tickHandler.sendEmptyMessageDelayed(ClockWallpaperMyWallpaper.ClockEngine.TICK_MESSAGE, interval - System.currentTimeMillis() % interval);
            }
        }
    }
}
