/*
 * Button listener that cancels a dialog and then finishes the main activity, closing the screen
 * instead of only the dialog.
 */
package app.clock.wallpaper.handlers;

import android.app.Dialog;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;

public class DialogCancelFinishListener implements View.OnClickListener {
    public final ClockWallpaperMainActivity activity;
    public final Dialog dialog;

    public DialogCancelFinishListener(ClockWallpaperMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike dismiss, cancel also runs any cancel listener set on the dialog.
        dialog.cancel();
        activity.finish();
    }
}
