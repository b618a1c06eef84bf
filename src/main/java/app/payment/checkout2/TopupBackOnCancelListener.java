/*
 * Dialog action that calls onBackPressed on the activity of the payment fragment held by the given
 * TopupResultCallback's confirmClickListener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class TopupBackOnCancelListener implements ActionCallback {
    public final TopupResultCallback topupResultCallback;

    public TopupBackOnCancelListener(TopupResultCallback topupResultCallback) {
        this.topupResultCallback = topupResultCallback;
    }

    @Override
    public void onAction() {
        topupResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
