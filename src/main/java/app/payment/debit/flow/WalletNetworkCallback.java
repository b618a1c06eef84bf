/*
 * Dialog action whose body is empty, so choosing it does nothing here.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

public class WalletNetworkCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
