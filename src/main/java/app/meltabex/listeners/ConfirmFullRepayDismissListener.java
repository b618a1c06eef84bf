/*
 * Empty click action for the full-repayment amount dialog's cancel button.
 */
package app.meltabex.listeners;

import android.view.View;

public class ConfirmFullRepayDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
