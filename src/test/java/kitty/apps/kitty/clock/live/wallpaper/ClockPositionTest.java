/*
 * Robolectric tests of the clock placement screen. The preview opens centred, follows a touch drag
 * and returns to the centre on reset. Only the back arrow saves it to "MY_PREF" as int X and Y.
 * The system back saves nothing and asks for confirmation once the clock has been moved.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.clock.live.wallpaper.ui.handlers.dialogs.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class ClockPositionTest {

    private static ClockWallpaperClockPosition open() {
        return Robolectric.buildActivity(ClockWallpaperClockPosition.class).setup().get();
    }

    /** Drags the clock 10 px left and 10 px down. */
    private static void drag(ClockWallpaperClockPosition screen) {
        // A down at (100, 100) then a move to (90, 110) is a change of -10 in x and +10 in y,
        // which the preview's position follows.
        touch(screen.clockPreview, MotionEvent.ACTION_DOWN, 100, 100);
        touch(screen.clockPreview, MotionEvent.ACTION_MOVE, 90, 110);
    }

    @Test
    public void dragCentreAndSaveWithTheBackArrow() {
        ClockWallpaperClockPosition screen = open();
        float centreX = screen.clockPreview.getX();
        float centreY = screen.clockPreview.getY();
        // The horizontal centre is half the screen width less half the preview width; for example,
        // widths of 1080 and 300 give 390.
        assertEquals(screen.displayMetrics.widthPixels / 2 - screen.clockPreview.getWidth() / 2, centreX, 0);

        drag(screen);
        assertEquals(centreX - 10, screen.clockPreview.getX(), 0);
        assertEquals(centreY + 10, screen.clockPreview.getY(), 0);
        // Reset restores both coordinates to the centre.
        screen.findViewById(R.id.btnReset).performClick();
        assertEquals(centreX, screen.clockPreview.getX(), 0);
        assertEquals(centreY, screen.clockPreview.getY(), 0);

        drag(screen);
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
        // Saved coordinates are ints. A centre of 390.5 gives an expected value of 390 - 10 = 380,
        // which is also what the moved 380.5 truncates to.
        assertEquals((int) centreX - 10, prefs("MY_PREF").getInt("X", -1));
        assertEquals((int) centreY + 10, prefs("MY_PREF").getInt("Y", -1));

        // A reopened screen places the preview at the saved position instead of the centre.
        ClockWallpaperClockPosition again = open();
        assertEquals(centreX - 10, again.clockPreview.getX(), 0);
    }

    @Test
    public void backAsksOnlyAfterAnUnsavedMove() {
        ClockWallpaperClockPosition screen = open();
        // With no move, back finishes at once and no dialog is ever shown.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        screen = open();
        drag(screen);
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        // No dismisses the question and the screen stays; yes finishes the screen without writing
        // X, so the moved position is lost.
        dialog.findViewById(R.id.bntNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bntYes).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(prefs("MY_PREF").contains("X"));
    }
}
