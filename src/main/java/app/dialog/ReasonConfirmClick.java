package app.dialog;

import android.view.View;

public final class ReasonConfirmClick implements View.OnClickListener {
    public final CancelOrderDialog dialog;

    public ReasonConfirmClick(CancelOrderDialog cancelOrderDialog) {
        this.dialog = cancelOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        CancelOrderDialog cancelOrderDialog = this.dialog;
        CancelOrderDialog.ReasonListener reasonListener = cancelOrderDialog.reasonListener;
        if (reasonListener != null) {
            // Whitespace is trimmed, so blank input reaches the listener as an empty string.
            reasonListener.onReasonConfirmed(cancelOrderDialog.binding.inputField.getText().toString().trim());
        }
        // Dismisses even when no listener is set.
        cancelOrderDialog.dismiss();
    }
}
