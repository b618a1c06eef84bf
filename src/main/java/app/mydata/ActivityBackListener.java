/*
 * Dialog action callback that sends a back press to the activity hosting the given DebitTask's
 * payment fragment.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class ActivityBackListener implements ActionCallback {
    public final PaymentDetailFragment.DebitTask owner;

    public ActivityBackListener(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
