package app.clock.live.wallpaper.ui.handlers.dialogs;

import android.view.View;

/**
 * Receives the clicks on a ConfirmDialog's yes and no buttons.
 */
public interface ConfirmDialogListener {
    void onDialogButtonClick(View view);
}
