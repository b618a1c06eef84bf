/*
 * Reads the reason field, trims surrounding whitespace and passes the result to the dialog's
 * reasonListener when one is set, then closes the dialog. A blank entry is passed on as an empty
 * string.
 */
package app.dialog;

import android.view.View;

public final class ReasonConfirmClick implements View.OnClickListener {
    public final CancelOrderDialog dialog;

    public ReasonConfirmClick(CancelOrderDialog cancelOrderDialog) {
        this.dialog = cancelOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        CancelOrderDialog.ReasonListener reasonListener = dialog.reasonListener;
        if (reasonListener != null) {
            // E.g. "  late delivery " arrives as "late delivery".
            reasonListener.onReasonConfirmed(dialog.binding.inputField.getText().toString().trim());
        }
        dialog.dismiss();
    }
}
