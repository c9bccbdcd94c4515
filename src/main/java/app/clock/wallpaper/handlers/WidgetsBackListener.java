/*
 * Click handler that makes the widget-choosing screen act as if the system back button had been
 * pressed.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseWidgets;

public class WidgetsBackListener implements View.OnClickListener {
    public final ClockWallpaperChooseWidgets widgets;

    public WidgetsBackListener(ClockWallpaperChooseWidgets widgets) {
        this.widgets=widgets;
    }

    @Override
    public void onClick(View v) {
        widgets.onBackPressed();
    }
}
