/*
 * Holds the flight payment fragment only to reach its loadingDialog field. Nothing else on the
 * fragment is touched, so the payment screen stays as it was.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * "Skip" on the login prompt of the flight payment: the dialog closes and the loading dialog the
 * wallet check left open is dismissed.
 */
public class LoginPromptSkipAction implements ActionCallback {
    public final FlightPaymentFragment fragment;

    public LoginPromptSkipAction(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.loadingDialog.dismiss();
    }
}
