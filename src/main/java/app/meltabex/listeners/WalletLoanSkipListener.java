/*
 * Click listener with an empty onClick, attached to the error-05 dialog's button in
 * WalletLoanCreateCallback.
 */
package app.meltabex.listeners;

import android.view.View;

public class WalletLoanSkipListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
    }
}
