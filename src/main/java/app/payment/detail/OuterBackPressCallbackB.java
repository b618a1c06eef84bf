/*
 * Dialog action that sends a back press to the activity hosting the fragment held by the given
 * DebitTask.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;


public class OuterBackPressCallbackB implements ActionCallback {
    public final PaymentDetailFragment.DebitTask outer;

    public OuterBackPressCallbackB(PaymentDetailFragment.DebitTask debitTask) {
        outer = debitTask;
    }

    @Override
    public void onAction() {
        outer.fragment.getActivity().onBackPressed();
    }
}
