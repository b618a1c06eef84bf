/*
 * Dialog action that calls onBackPressed on the payment fragment's activity, found through the
 * given TopupResultCallback's confirmClickListener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class TopupBackOnOkListener implements ActionCallback {
    public final TopupResultCallback topupResultCallback;

    public TopupBackOnOkListener(TopupResultCallback topupResultCallback) {
        this.topupResultCallback = topupResultCallback;
    }

    @Override
    public void onAction() {
        topupResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
