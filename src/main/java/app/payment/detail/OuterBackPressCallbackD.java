/*
 * Dialog action that sends a back press to the activity hosting the fragment held by the given
 * CreateTransactionTask, leaving that screen.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;


public class OuterBackPressCallbackD implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask outer;

    public OuterBackPressCallbackD(PaymentDetailFragment.CreateTransactionTask createTransactionTask) {
        outer = createTransactionTask;
    }

    @Override
    public void onAction() {
        outer.fragment.getActivity().onBackPressed();
    }
}
