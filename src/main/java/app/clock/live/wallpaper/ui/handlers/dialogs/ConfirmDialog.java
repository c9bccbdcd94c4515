/*
 * Builds the leave-without-saving question from the dialog_confirm layout and passes each click on
 * its two buttons, unchanged, to one listener.
 */
package app.clock.live.wallpaper.ui.handlers.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.R;

/**
 * Asks whether to leave without saving; both buttons go to the listener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public final ConfirmDialogListener listener;

    public ConfirmDialog(Activity activity, ConfirmDialogListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.bntYes).setOnClickListener(this);
        findViewById(R.id.bntNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Nothing here dismisses the dialog or checks which button fired; the listener tells yes
        // from no by the view's id and is left to close the dialog.
        listener.onDialogButtonClick(view);
    }
}
