/*
 * Click listener with an empty onClick, used as the inner action of the cancel confirmation
 * dialog's negative button.
 */
package app.meltabex.listeners;

import android.view.View;

public class CancelLoanDialogListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
    }
}
