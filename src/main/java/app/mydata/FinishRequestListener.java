/*
 * Dialog action callback that finishes the activity hosting the InitLocalCardTask's payment
 * fragment, behaving the same as ActivityFinishListener.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class FinishRequestListener implements ActionCallback {
    public final PaymentDetailFragment.InitLocalCardTask owner;

    public FinishRequestListener(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().finish();
    }
}
