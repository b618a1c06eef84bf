package app.seldavan.ui.base;

import android.view.View;

import c.b.c.h_2;

/**
 * {@link View.OnClickListener} that simply dismisses a dialog when its close
 * button is pressed.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public DismissClickListener(h_2 dialog) {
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
