/*
 * Dialog button listener that only dismisses the dialog it was pressed in. The stored main
 * activity stays open.
 */
package app.clock.wallpaper.handlers;

import android.content.DialogInterface;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;

public class DialogCloseListener implements DialogInterface.OnClickListener {
    public final ClockWallpaperMainActivity activity;

    public DialogCloseListener(ClockWallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
