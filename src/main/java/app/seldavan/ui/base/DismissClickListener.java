package app.seldavan.ui.base;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * {@link View.OnClickListener} that simply dismisses a dialog when its close
 * button is pressed.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * showErrorDialog attaches this to its close button, because that dialog is non-cancelable.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        int noAction = BaseSeldaVanFragment.NO_ACTION;
    }
}
