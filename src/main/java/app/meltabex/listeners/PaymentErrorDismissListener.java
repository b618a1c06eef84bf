/*
 * Empty click action for the repayment error notice's dismiss button.
 */
package app.meltabex.listeners;

import android.view.View;

public class PaymentErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
