/*
 * ActionCallback whose navigateBack presses back on the activity of callback.listener.fragment;
 * that fragment must still be attached when confirm is tapped.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class WalletBackButtonListener implements ActionCallback {
    public final PaymentResultHandlerOtp callback;

    public WalletBackButtonListener(PaymentResultHandlerOtp callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
