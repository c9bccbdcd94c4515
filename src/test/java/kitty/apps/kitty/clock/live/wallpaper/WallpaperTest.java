/*
 * Drives the wallpaper engine directly. Each test builds the service, swaps in a test-owned
 * surface holder and visibility flag, and calls the surface callbacks in the order the system
 * would. Drawing is checked through Robolectric's description of the last canvas locked, which
 * names drawables with their matrices, and through its drawn-text events. The screen size is read
 * from MY_PREF, set to 360x640 before each test unless a test overrides it.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** The host's part: a surface whose canvas draws on a bitmap. */
    static class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Replaced on every lock, so it describes only the latest frame.
         */
        Canvas canvas;
        /**
         * Counts locked canvases, one per frame drawn.
         */
        int frames;

        @Override
        public Canvas lockCanvas() {
            frames++;
            // A fresh bitmap per frame keeps earlier frames out of the description.
            canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
            return canvas;
        }
    }

    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
    /**
     * Returned by the engine's isVisible override; a test changes it before notifying the engine.
     */
    private boolean visible = true;

    @Before
    public void screen() {
        screen(360, 640);
    }

    private static void screen(int width, int height) {
        // Stored as the size the layers are scaled to, taking precedence over the surface size.
        prefs("MY_PREF").edit().putInt("SCREEN_WIDTH", width).putInt("SCREEN_HEIGHT", height).commit();
    }

    /** The engine as the system starts it, on a surface that draws. */
    private ClockWallpaperMyWallpaper.ClockEngine startEngine() {
        ClockWallpaperMyWallpaper service = Robolectric.setupService(ClockWallpaperMyWallpaper.class);
        // An anonymous subclass built through the service instance, because ClockEngine is an
        // inner class. It makes the engine draw on the test holder, with visibility following the
        // field.
        ClockWallpaperMyWallpaper.ClockEngine engine = service.new ClockEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isVisible() {
                return visible;
            }
        };
        // Surface creation, then the size change, as the system orders them; one frame is drawn
        // here, which is why frames is 1 afterwards.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 360, 640);
        return engine;
    }

    private String drawn() {
        return shadowOf(holder.canvas).getDescription();
    }

    @Test
    public void drawsTheCustomisedPartsAtTheSavedPlace() {
        // Each preview preference picks a numbered drawable, for example BG 3 gives bg3 and ticks
        // 2 gives ticks_c2.
        prefs("previewBG").edit().putString("BG", "3").commit();
        prefs("previewTicks").edit().putString("ticks", "2").commit();
        prefs("previewHands").edit().putString("hands", "3").commit();
        prefs("previewWidgets").edit().putString("widgets", "2").commit();
        prefs("MY_PREF").edit().putInt("X", 10).putInt("Y", 20).commit();
        startEngine();
        // Ticks and widget are translated by the saved X and Y of 10 and 20, while the hands carry
        // a rotation instead.
        String at = " transformed by Matrix[pre=[], set={translate=10.0 20.0}";
        assertTrue(drawn().contains("drawable/bg3"));
        assertTrue(drawn().contains("drawable/ticks_c2" + at));
        assertTrue(drawn().contains("drawable/widget_2" + at));
        assertTrue(drawn().contains("drawable/small_hand_2"));
        for (String hand : new String[]{"hour_3", "min_3", "sec_3"}) {
            assertTrue(hand, drawn().contains("drawable/" + hand + " transformed by Matrix[pre=[], set={}, post=[rotate"));
        }
        int[] months = {R.string.januar, R.string.februar, R.string.mart, R.string.april, R.string.maj, R.string.jun,
                R.string.jul, R.string.avgust, R.string.septembar, R.string.oktobar, R.string.novembar, R.string.decembar};
        Calendar now = Calendar.getInstance();
        // The first two text events are the zero-padded day of the month and the month name,
        // indexed by Calendar.MONTH, where January is 0.
        assertEquals(String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), shadowOf(holder.canvas).getDrawnTextEvent(0).text);
        assertEquals(app().getString(months[now.get(Calendar.MONTH)]), shadowOf(holder.canvas).getDrawnTextEvent(1).text);
    }

    @Test
    public void readyMadeClockIsDrawnWholeAndCentred() {
        // Type 1 selects a ready-made clock: pClock 2 yields the part-2 drawables, overriding
        // ticks 3 and the saved X and Y.
        prefs("activity").edit().putString("type", "1").commit();
        prefs("predefinedClock").edit().putString("pClock", "2").commit();
        prefs("previewTicks").edit().putString("ticks", "3").commit();
        prefs("MY_PREF").edit().putInt("X", 10).putInt("Y", 20).commit();
        startEngine();
        // Centred for this screen's 300-pixel dial: x = 360/2 - 300/2 = 30 and y = 640/2 - 300/2 =
        // 170.
        String centred = " transformed by Matrix[pre=[], set={translate=30.0 170.0}";
        assertTrue(drawn().contains("drawable/bg2"));
        assertTrue(drawn().contains("drawable/ticks_c2" + centred));
        assertTrue(drawn().contains("drawable/widget_2" + centred));
        for (String part : new String[]{"small_hand_2", "hour_2", "min_2", "sec_2"}) {
            assertTrue(part, drawn().contains("drawable/" + part));
        }
    }

    /** One factor for every layer: the larger ratio when the background is larger or smaller on
     * both sides, else the ratio of the side that is smaller than the screen. */
    @Test
    public void layersScaleToTheScreenSize() {
        // Each row is width, height and expected dial width, against 300 at 360x640. For 400x600
        // the dial is 300*400/360 = 333, using the width ratio. For 300x700 it is 300*700/640 =
        // 328, using the height ratio.
        int[][] screenAndDial = {{720, 1280, 600}, {180, 320, 150}, {400, 600, 333}, {300, 700, 328}, {360, 640, 300}};
        for (int[] c : screenAndDial) {
            screen(c[0], c[1]);
            ClockWallpaperMyWallpaper.ClockEngine engine = startEngine();
            assertEquals(c[0] + "x" + c[1], c[2], engine.ticksWidth);
            assertEquals(c[2], engine.hourHandBitmap.getWidth());
            // The dial is centred horizontally, for example 720/2 - 600/2 = 60.
            assertEquals(c[0] / 2 - c[2] / 2, engine.offsetX);
            // The battery hand is a fifth of the dial width, for example 600/5 = 120.
            assertEquals(c[2] / 5, engine.smallHandBitmap.getWidth());
        }
        // With no stored size, the surface's own size is used.
        prefs("MY_PREF").edit().clear().commit();
        ClockWallpaperMyWallpaper.ClockEngine engine = startEngine();
        // Without stored values, the 360x640 passed to onSurfaceChanged is used, giving a 300-wide
        // dial. No previewBG is set, so the default bg1 is drawn.
        assertEquals(360, engine.screenWidth);
        assertEquals(300, engine.ticksWidth);
        assertTrue(drawn().contains("drawable/bg1"));
    }

    @Test
    public void drawsOnceASecondWhileVisible() {
        ClockWallpaperMyWallpaper.ClockEngine engine = startEngine();
        // This is the frame drawn during onSurfaceChanged.
        assertEquals(1, holder.frames);
        // Becoming visible draws a frame once the looper runs, and queues message 0 on tickHandler
        // for the next frame.
        engine.onVisibilityChanged(true);
        idle();
        assertEquals(2, holder.frames);
        // The next frame is due at the start of the next second of the wall clock.
        assertTrue(engine.tickHandler.hasMessages(0));
        // The wait is under 1 s because the next frame is aligned to the wall clock's next second,
        // not a fixed 1000 ms later.
        long wait = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(wait > 0 && wait <= 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        assertEquals(3, holder.frames);

        visible = false;
        // The field is cleared first so isVisible already reports false. The pending tick is
        // removed, so no frames are drawn during the next 3 s.
        engine.onVisibilityChanged(false);
        assertFalse(engine.tickHandler.hasMessages(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, holder.frames);
    }

    @Test
    public void batteryLevelTurnsTheBatteryHand() {
        ClockWallpaperMyWallpaper.ClockEngine engine = startEngine();
        // The broadcast reaches the engine's receiver only after the main looper runs.
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        idle();
        assertEquals(40, engine.progress);
        engine.drawFrame();
        // 100 % points at -90 degrees, 0 % at 90: 40 % is 18.
        assertTrue(drawn().contains("drawable/small_hand_1 transformed by Matrix[pre=[], set={}, post=[rotate 18.0"));

        // A destroyed engine no longer hears the battery.
        engine.onDestroy();
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 70));
        idle();
        // Progress stays at 40, so the 70 % broadcast was not received after onDestroy.
        assertEquals(40, engine.progress);
    }

    @Test
    public void doubleTapOpensTheMainScreen() {
        ClockWallpaperMyWallpaper.ClockEngine engine = startEngine();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Two down-up pairs spaced 100 ms apart within one gesture count as a double tap.
            engine.onTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i], 100, 100, 0));
        }
        Intent main = nextStarted();
        assertEquals(ClockWallpaperMainActivity.class.getName(), main.getComponent().getClassName());
        // The engine runs in a service context, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a non-activity context.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
