/*
 * Converts a tapped widgets-list position into a widget index for selectWidget. When ADW in the
 * "native" preferences is 1, the list holds an extra slot at nativePosition that has to be
 * skipped.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseWidgets;

public class WidgetsSelectListener implements ClockWallpaperChooseWidgets.OnItemClickListener {
    public final ClockWallpaperChooseWidgets widgets;

    public WidgetsSelectListener(ClockWallpaperChooseWidgets widgets) {
        this.widgets = widgets;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The string is parsed as an int, and non-numeric text throws NumberFormatException. Any
        // value other than 1 passes the position through unchanged.
        if(Integer.parseInt(widgets.getSharedPreferences("native", Context.MODE_PRIVATE).getString("ADW", "0")) != 1) {
            widgets.selectWidget(position);
        } else {
            if (position != widgets.nativePosition) {
                // With nativePosition 4, taps at 0 to 3 select 0 to 3, a tap at 4 is ignored, and
                // a tap at 6 selects 5.
                if(position < widgets.nativePosition) {
                    widgets.selectWidget(position);
                } else {
                    widgets.selectWidget(position - 1);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
