/*
 * Wraps a click handler so the LoanPaymentDialog's Dialog is dismissed before the wrapped handler
 * runs. clickListener must be non-null, since onClick calls it unconditionally.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Closes the repayment amount dialog, then forwards the click to the wrapped handler.
 */
public class AmountDismissClickListener implements View.OnClickListener {

    public final LoanPaymentDialog dialog;
    public final View.OnClickListener clickListener;

    public AmountDismissClickListener(LoanPaymentDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
        clickListener.onClick(v);
    }
}
