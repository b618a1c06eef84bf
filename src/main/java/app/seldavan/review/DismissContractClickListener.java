/*
 * Click listener that closes the AlertDialog given to its constructor. The dialog must not be
 * null, because onClick calls dismiss on it directly.
 */
package app.seldavan.review;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog when clicked.
 */
public final class DismissContractClickListener
        implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissContractClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
