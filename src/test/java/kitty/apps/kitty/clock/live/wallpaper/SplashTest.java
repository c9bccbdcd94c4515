package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.clock.wallpaper.handlers.ads.AdUnitIds;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void noDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    @Test
    public void splashStoresTheAdIdsThenOpensTheMainScreen() throws Exception {
        database("{\"kittyclocklivewallpaper\": {\"app_id_banner\": \"banner-1\", \"app_id_native\": \"native-1\","
                + " \"app_id_full\": \"full-1\", \"app_id_openads\": \"open-1\", \"fbbanner\": \"fb-1\"}}");
        // Blanked first, so the later asserts prove that the splash itself set them.
        AdUnitIds.bannerAdId = AdUnitIds.nativeAdId = AdUnitIds.fullAdId = AdUnitIds.openAdId = "";
        ActivityController<ClockWallpaperSplashScreenActivity> controller = Robolectric.buildActivity(ClockWallpaperSplashScreenActivity.class).setup();
        Activity splash = controller.get();
        assertNotNull(splash.findViewById(R.id.dotsProgressBar));
        idle();
        assertEquals("banner-1", prefs("adsid").getString("app_id_banner", null));
        assertEquals("fb-1", prefs("adsid").getString("fbbanner", null));
        // A key missing from the database is stored as the text null, not left absent.
        assertEquals("null", prefs("adsid").getString("fbfull", null));

        // The ids are copied between 4.9 s and 5.1 s after setup, and no activity has started by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("", AdUnitIds.bannerAdId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("banner-1", AdUnitIds.bannerAdId);
        assertEquals("native-1", AdUnitIds.nativeAdId);
        assertEquals("full-1", AdUnitIds.fullAdId);
        assertEquals("open-1", AdUnitIds.openAdId);
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ClockWallpaperMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The closed splash's dots stop ticking.
        ClockWallpaperDotsProgressBar dots = splash.findViewById(R.id.dotsProgressBar);
        // The ticker is still pending after the splash finishes; only destroy removes it.
        assertTrue(dots.handler.hasCallbacks(dots.ticker));
        controller.destroy();
        assertFalse(dots.handler.hasCallbacks(dots.ticker));
    }

    @Test
    public void dotsBounceFromEndToEnd() {
        ClockWallpaperDotsProgressBar dots = new ClockWallpaperDotsProgressBar(app());
        // Each run moves the dot by one, climbing from 0 to 5 and then turning back without
        // repeating an end dot.
        int[] expected = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1};
        for (int dot : expected) {
            dots.ticker.run();
            assertEquals(dot, dots.currentDot);
        }
        dots = new ClockWallpaperDotsProgressBar(app());
        // With a single dot the index stays at 0 on every tick.
        dots.setDotsCount(1);
        for (int i = 0; i < 3; i++) {
            dots.ticker.run();
            assertEquals(0, dots.currentDot);
        }
    }
}
