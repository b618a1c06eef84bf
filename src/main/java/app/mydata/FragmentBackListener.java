/*
 * Dialog action callback that sends a back press to the activity hosting the DebitTask's payment
 * fragment, matching ActivityBackListener.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class FragmentBackListener implements ActionCallback{
    public final PaymentDetailFragment.DebitTask owner;

    public FragmentBackListener(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
