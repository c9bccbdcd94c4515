/*
 * Robolectric test of the customise hub. Each of five buttons starts its chooser or the placement
 * screen. The live preview button starts the system's live wallpaper chooser for
 * ClockWallpaperMyWallpaper and resets "type" in the "activity" preferences to "0". The back image
 * finishes the hub.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomiseTest {

    @Test
    public void buttonsOpenTheChoosersThePlacementAndTheLivePreview() {
        Activity hub = Robolectric.buildActivity(ClockWallpaperCustomiseWallpaper.class).setup().get();
        // Buttons and screens are matched by index, so both arrays must keep the same order.
        int[] buttons = {R.id.btnSetBackground, R.id.btnSetClockBack, R.id.btnSetClockHands,
                R.id.btnSetClockWidgets, R.id.btnSetClockPosition};
        Class<?>[] screens = {ClockWallpaperChooseBackground.class, ClockWallpaperChooseClockTicks.class,
                ClockWallpaperChooseHands.class, ClockWallpaperChooseWidgets.class, ClockWallpaperClockPosition.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // "type" is set to "1" first, so reading "0" afterwards proves that the live preview
        // button wrote it.
        prefs("activity").edit().putString("type", "1").commit();
        hub.findViewById(R.id.btnLivePreview).performClick();
        Intent preview = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(hub, ClockWallpaperMyWallpaper.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("0", prefs("activity").getString("type", null));

        hub.findViewById(R.id.imgBackCustomise).performClick();
        assertTrue(hub.isFinishing());
    }
}
