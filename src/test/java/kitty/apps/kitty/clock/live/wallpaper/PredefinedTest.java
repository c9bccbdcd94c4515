/*
 * Robolectric test of the ready-made clock list. It shows three clocks with the saved one marked.
 * A tap saves that clock, sets "type" in "activity" to "1" and starts the live wallpaper chooser.
 * When no activity can take that intent, a toast is shown and the screen stays.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PredefinedTest {

    /**
     * The cast holds only if every selector holds a BitmapDrawable: marked rows hold a bitmap, and
     * unmarked ones a drawable whose bitmap is null.
     */
    private static boolean marked(RecyclerView rows, int position) {
        ImageView mark = rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.imgListItemPredefinedSelector);
        return ((BitmapDrawable) mark.getDrawable()).getBitmap() != null;
    }

    @Test
    public void tapSavesTheClockAndOpensItsLivePreview() {
        // Saving "2" must mark row 1, since rows are 0-based and choices 1-based; likewise row 2
        // shows clock_3_circle.
        prefs("predefinedClock").edit().putString("pClock", "2").commit();
        ClockWallpaperPredefinedWallpapers screen = Robolectric.buildActivity(ClockWallpaperPredefinedWallpapers.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerPredefined);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(shown(rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.imgListItemPredefined)).contains("clock_3_circle"));
        assertTrue(marked(rows, 1));
        assertFalse(marked(rows, 0));

        // Row 0 is clock 1, and the tap sets "type" to "1", the opposite of the "0" that the
        // customise hub's live preview writes.
        tapRow(rows, 0);
        assertEquals("1", prefs("predefinedClock").getString("pClock", null));
        assertEquals("1", prefs("activity").getString("type", null));
        Intent preview = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(screen, ClockWallpaperMyWallpaper.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Without the system's live wallpaper preview, a toast tells so and the screen stays.
        shadowOf(app()).checkActivities(true);
        tapRow(rows, 1);
        assertEquals("2", prefs("predefinedClock").getString("pClock", null));
        assertEquals("Preview not available at this moment, please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.imgBackPredefined).performClick();
        assertTrue(screen.isFinishing());
    }
}
