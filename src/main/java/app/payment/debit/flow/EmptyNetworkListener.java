package app.payment.debit.flow;

import ui.dialog.callback.ActionCallback;

public class EmptyNetworkListener implements ActionCallback {
    /**
     * OK action of the no-network dialog; the OTP screen stays as it is.
     */
    @Override
    public void onAction() {

    }
}
