/*
 * Robolectric tests of the four layer choosers and, for the native ad slot, the ready-made clock
 * list. Each chooser shows three rows and marks the saved 1-based choice. A tap saves the row's
 * choice to the chooser's own preferences file and key, and the preview is redrawn from a drawable
 * whose name carries that number. A second test puts a native ad row at position 2 in every list
 * and checks that the row-to-choice mapping skips it.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clock.wallpaper.handlers.BackgroundItemClickListener;
import app.clock.wallpaper.handlers.ClockTicksSelectListener;
import app.clock.wallpaper.handlers.HandsSelectListener;
import app.clock.wallpaper.handlers.PredefinedItemClickListener;
import app.clock.wallpaper.handlers.WidgetsSelectListener;

@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {

    /**
     * A row per choice with the saved one marked; a tap saves the 1-based choice, rebuilds the
     * layered preview and moves the mark; the back image leaves.
     */
    private void choose(Class<? extends Activity> screen, String file, String key, String drawable,
                        int list, int preview, int back) throws InterruptedException {
        // Saving "2" first means row 1 must open marked and the preview must show the N=2
        // drawable; for example, "watch_bg_N" becomes "watch_bg_2".
        prefs(file).edit().putString(key, "2").commit();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rows = activity.findViewById(list);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(imageArrives(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgListItemPredefined)));
        assertEquals(View.VISIBLE, selector(rows, 1));
        assertEquals(View.GONE, selector(rows, 0));
        assertTrue(shown(activity.findViewById(preview)).contains(drawable.replace("N", "2")));

        // Row 0 is choice 1, so after the looper idles the key must read "1" and the mark must
        // have moved from row 1 to row 0.
        tapRow(rows, 0);
        idle();
        assertEquals("1", prefs(file).getString(key, null));
        assertTrue(shown(activity.findViewById(preview)).contains(drawable.replace("N", "1")));
        assertEquals(View.VISIBLE, selector(rows, 0));
        assertEquals(View.GONE, selector(rows, 1));

        activity.findViewById(back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the visibility of the selector image in the row at a position; that row must already
     * be laid out, or findViewByPosition returns null.
     */
    private static int selector(RecyclerView rows, int position) {
        return rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.imgListItemPredefinedSelector).getVisibility();
    }

    @Test
    public void chooseBackground() throws InterruptedException {
        choose(ClockWallpaperChooseBackground.class, "previewBG", "BG", "watch_bg_N",
                R.id.recyclerChooseBackground, R.id.imgPreviewBG, R.id.imgBackBG);
    }

    @Test
    public void chooseTicks() throws InterruptedException {
        choose(ClockWallpaperChooseClockTicks.class, "previewTicks", "ticks", "ticks_cN",
                R.id.recyclerChooseTicks, R.id.imgPreviewTicks, R.id.imgBackTicks);
    }

    @Test
    public void chooseHands() throws InterruptedException {
        choose(ClockWallpaperChooseHands.class, "previewHands", "hands", "hands_N_custom",
                R.id.recyclerChooseHands, R.id.imgPreviewHands, R.id.imgBackHands);
    }

    @Test
    public void chooseWidgets() throws InterruptedException {
        choose(ClockWallpaperChooseWidgets.class, "previewWidgets", "widgets", "widgets_N_custom",
                R.id.recyclerChooseWidgets, R.id.imgPreviewWidgets, R.id.imgBackWidget);
    }

    /**
     * With a native ad row in the list ("AD?" = 1), its row does nothing and the rows after it
     * stand one place later than their choice.
     */
    @Test
    public void nativeAdRowShiftsTheRowsAfterIt() {
        // All five screens are built before the "native" flags are set, and the listeners are made
        // afterwards from those screens.
        ClockWallpaperChooseBackground background = Robolectric.buildActivity(ClockWallpaperChooseBackground.class).setup().get();
        ClockWallpaperChooseClockTicks ticks = Robolectric.buildActivity(ClockWallpaperChooseClockTicks.class).setup().get();
        ClockWallpaperChooseHands hands = Robolectric.buildActivity(ClockWallpaperChooseHands.class).setup().get();
        ClockWallpaperChooseWidgets widgets = Robolectric.buildActivity(ClockWallpaperChooseWidgets.class).setup().get();
        ClockWallpaperPredefinedWallpapers clocks = Robolectric.buildActivity(ClockWallpaperPredefinedWallpapers.class).setup().get();
        // One flag per list (ADB, ADT, ADH, ADW and ADP), each set to "1".
        prefs("native").edit().putString("ADB", "1").putString("ADT", "1").putString("ADH", "1").putString("ADW", "1").putString("ADP", "1").commit();
        ClockWallpaperChooseBackground.BackgroundItemListener bg = new BackgroundItemClickListener(background);
        ClockWallpaperChooseClockTicks.ClockTicksItemClickListener tk = new ClockTicksSelectListener(ticks);
        ClockWallpaperChooseHands.HandsItemClickListener hd = new HandsSelectListener(hands);
        ClockWallpaperChooseWidgets.OnItemClickListener wd = new WidgetsSelectListener(widgets);
        ClockWallpaperPredefinedWallpapers.OnItemClickListener pc = new PredefinedItemClickListener(clocks);
        // Each entry taps the same row on one listener with a null view, so only the row number
        // drives the result.
        List<IntConsumer> taps = List.of(row -> bg.onItemClick(null, row), row -> tk.onItemClick(null, row),
                row -> hd.onItemClick(null, row), row -> wd.onItemClick(null, row), row -> pc.onItemClick(null, row));
        // The preferences file and key that each listener saves to, in the same order as taps.
        String[][] saved = {{"previewBG", "BG"}, {"previewTicks", "ticks"}, {"previewHands", "hands"},
                {"previewWidgets", "widgets"}, {"predefinedClock", "pClock"}};
        int slot = background.nativePosition;
        assertEquals(2, slot);
        assertEquals(slot, clocks.nativePosition);
        // With the ad row at 2, tapping row 1 saves choice 2. Tapping row 2 saves nothing, so
        // choice 2 stays. Tapping row 3 saves 3, because a row after the ad is its index less one,
        // plus one.
        int[][] rowAndChoice = {{1, 2}, {slot, 2}, {3, 3}};
        for (int[] tap : rowAndChoice) {
            taps.forEach(t -> t.accept(tap[0]));
            for (String[] s : saved) {
                // The file name is the failure message, so a failing assertion names the list that
                // broke.
                assertEquals(s[0], String.valueOf(tap[1]), prefs(s[0]).getString(s[1], null));
            }
        }
    }
}
