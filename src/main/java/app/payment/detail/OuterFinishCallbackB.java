/*
 * Dialog action that finishes the activity hosting the fragment held by the given InitCardTask,
 * closing the whole screen.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;


public class OuterFinishCallbackB implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask outer;

    public OuterFinishCallbackB(PaymentDetailFragment.InitCardTask initCardTask) {
        outer = initCardTask;
    }

    @Override
    public void onAction() {
        outer.fragment.getActivity().finish();
    }
}
