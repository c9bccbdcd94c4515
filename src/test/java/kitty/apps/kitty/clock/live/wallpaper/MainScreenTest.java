/*
 * Robolectric tests of the main screen. Its buttons start the three screens, and the display size
 * it stores matches what the wallpaper engine uses. Back asks before leaving. The update dialog
 * appears only when the database holds a version newer than the running one.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void noDatabase() {
        // Clearing this system property after each test keeps one test's database contents from
        // reaching the next.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private static ClockWallpaperMainActivity open() {
        ClockWallpaperMainActivity main = Robolectric.buildActivity(ClockWallpaperMainActivity.class).setup().get();
        // idle() lets the single version read finish before the test checks for a dialog.
        idle();
        return main;
    }

    @Test
    public void buttonsOpenTheScreensAndTheScreenSizeIsStored() {
        ClockWallpaperMainActivity main = open();
        int[] buttons = {R.id.btnPredefined, R.id.btnCustomise, R.id.btnPrivacy};
        Class<?>[] screens = {ClockWallpaperPredefinedWallpapers.class, ClockWallpaperCustomiseWallpaper.class,
                ClockWallpaperPrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The stored size equals the resources' display metrics.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, prefs("MY_PREF").getInt("SCREEN_WIDTH", 0));
        assertEquals(main.getResources().getDisplayMetrics().heightPixels, prefs("MY_PREF").getInt("SCREEN_HEIGHT", 0));

        ClockWallpaperMyWallpaper.ClockEngine engine = (ClockWallpaperMyWallpaper.ClockEngine)
                Robolectric.setupService(ClockWallpaperMyWallpaper.class).onCreateEngine();
        // The surface is reported as 0 by 0, yet the engine's screenWidth and screenHeight still
        // equal the display size, so they do not come from the surface arguments.
        engine.onSurfaceChanged(null, 0, 0, 0);
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, engine.screenWidth);
        assertEquals(main.getResources().getDisplayMetrics().heightPixels, engine.screenHeight);
    }

    @Test
    public void backAsksBeforeLeaving() {
        ClockWallpaperMainActivity main = open();
        main.onBackPressed();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // No dismisses only the question and leaves the activity running; yes, on a second
        // question, finishes it.
        question.findViewById(R.id.btnExitNo).performClick();
        assertFalse(question.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExitYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogOnlyForANewerPublishedVersion() throws Exception {
        // With no database contents nothing is published, so no dialog appears; "1.2" also shows
        // none, being no newer than the running version.
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        database("{\"kittyclocklivewallpaper\": {\"version\": \"1.2\"}}");
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Compared part by part: 1.10 and 1.2.1 are newer than 1.2.
        for (String newer : new String[]{"1.3", "1.10", "1.2.1"}) {
            // Each newer version gets a fresh main screen; its dialog must show, and the positive
            // button closes it.
            database("{\"kittyclocklivewallpaper\": {\"version\": \"" + newer + "\"}}");
            open();
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(newer, update.isShowing());
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(update.isShowing());
        }
    }
}
