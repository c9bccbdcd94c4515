package app.clock.wallpaper.handlers;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;

public class VersionCheckListener extends ResultCallback {
    public final ClockWallpaperMainActivity activity;

    public VersionCheckListener(ClockWallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Versions are compared part by part as whole numbers, so "1.2" against "1.3", "1.10" or
        // "1.2.1" shows the dialog; a missing part counts as 0. Non-numeric text throws
        // NumberFormatException.
        String[] current = activity.currentVersion.trim().split("\\.");
        String[] published = result.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, published.length); i++) {
            int installed = i < current.length ? Integer.parseInt(current[i]) : 0;
            int available = i < published.length ? Integer.parseInt(published[i]) : 0;
            if (installed != available) {
                if (installed < available) {
                    activity.showUpdateDialog();
                }
                return;
            }
        }
    }
}
