/*
 * Dialog action callback that finishes the activity hosting the InitLocalCardTask's payment
 * fragment, which closes the screen instead of stepping back.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class ActivityFinishListener implements ActionCallback {
    public final PaymentDetailFragment.InitLocalCardTask owner;

    public ActivityFinishListener(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().finish();
    }
}
