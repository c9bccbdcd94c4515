/*
 * Robolectric tests of the app-open ad kept in the application's AppOpenAdManager. An ad is loaded
 * on first start and shown when the main screen returns to the foreground. The splash screen shows
 * a held ad before opening the main screen. An ad more than four hours old is dropped for a new
 * load instead of being shown.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.clock.wallpaper.handlers.ads.AdUnitIds;
import kitty.apps.kitty.clock.live.wallpaper.helper.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000;

    private final ApplicationLoader app = (ApplicationLoader) app();
    private final ApplicationLoader.AppOpenAdManager ads = app.appOpenAdManager;

    /**
     * Puts an ad directly into the manager with a backdated load time; for 5 hours ago, loadTime
     * is now minus 18,000,000 ms.
     */
    private void holdAdLoaded(long hoursAgo) {
        ads.appOpenAd = new AppOpenAd();
        ads.loadTime = System.currentTimeMillis() - hoursAgo * HOUR;
    }

    @Test
    public void comingBackToTheForegroundShowsTheLoadedAd() {
        // The host's part: the manifest's lifecycle provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        AdUnitIds.openAdId = "open-1";
        ActivityController<ClockWallpaperMainActivity> main = Robolectric.buildActivity(ClockWallpaperMainActivity.class).setup();
        idle();
        assertNotNull("the first start loads an ad", ads.appOpenAd);

        // Stopping the only activity and advancing the looper one second gives the process
        // lifecycle time to report the app as backgrounded; the held ad stays.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(ads.appOpenAd);
        // Coming back starts the show at once; idle() then lets the show end, which clears the ad
        // and the flag.
        main.restart().resume();
        assertTrue(ads.isShowingAd);
        idle();
        assertNull("shown and dismissed", ads.appOpenAd);
        assertFalse(ads.isShowingAd);

        // Ends the activity and lets the lifecycle settle before the test finishes.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void splashOpensTheMainScreenAfterTheAd() {
        holdAdLoaded(1);
        ClockWallpaperSplashScreenActivity splash = Robolectric.buildActivity(ClockWallpaperSplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        assertNull(ads.appOpenAd);
        assertEquals(ClockWallpaperMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAdOlderThanFourHoursIsReplacedAndNoSecondAdShows() {
        ClockWallpaperMainActivity activity = Robolectric.buildActivity(ClockWallpaperMainActivity.class).setup().get();
        int[] completed = {0};
        AdUnitIds.openAdId = "open-1";
        // Five hours is past the four-hour limit, so the show is skipped: the listener runs at
        // once and a new load begins.
        holdAdLoaded(5);
        app.showAppOpenAd(activity, () -> completed[0]++);
        assertEquals(1, completed[0]);
        assertFalse(ads.isShowingAd);
        assertTrue(ads.isLoadingAd);
        idle();
        assertFalse(ads.isLoadingAd);
        assertNotNull(ads.appOpenAd);

        // A three-hour-old ad is fresh enough and is shown. A second call during the show neither
        // shows again nor runs its listener, so after idle() only one more completion is counted,
        // making two.
        holdAdLoaded(3);
        app.showAppOpenAd(activity, () -> completed[0]++);
        assertTrue(ads.isShowingAd);
        app.showAppOpenAd(activity, () -> completed[0]++);
        assertEquals(1, completed[0]);
        idle();
        assertEquals(2, completed[0]);
        assertFalse(ads.isShowingAd);
        assertNull(ads.appOpenAd);
    }
}
