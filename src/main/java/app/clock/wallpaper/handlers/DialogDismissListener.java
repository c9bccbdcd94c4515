/*
 * View click listener that dismisses its dialog and leaves the main activity running, unlike
 * DialogCancelFinishListener.
 */
package app.clock.wallpaper.handlers;

import android.app.Dialog;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMainActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final ClockWallpaperMainActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(ClockWallpaperMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike cancel, dismiss does not run a cancel listener.
        dialog.dismiss();
    }
}
