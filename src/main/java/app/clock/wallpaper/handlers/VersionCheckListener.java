package app.clock.wallpaper.handlers;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;

public class VersionCheckListener extends ResultCallback {
    public final ClockWallpaperMainActivity activity;

    public VersionCheckListener(ClockWallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Both strings are parsed as floats, so "1.2" against "1.3" shows the dialog. Non-numeric
        // text throws NumberFormatException.
        if (Float.parseFloat(activity.currentVersion) < Float.parseFloat(result)) {
            activity.showUpdateDialog();
        }
    }
}
