/*
 * Empty ActionCallback whose onAction does nothing, used for the network-error dialog.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class EmptyNetworkListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
