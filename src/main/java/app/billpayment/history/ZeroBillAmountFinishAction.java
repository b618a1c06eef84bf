/*
 * Dialog action for a sub-ID inquiry task that may close the activity hosting that task's
 * fragment.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class ZeroBillAmountFinishAction implements ActionCallback {
    /**
     * Fixed at construction. The fragment's flag and its activity are read only when onAction
     * runs.
     */
    public final BillPaymentSubIdFragment.InquiryTask holder;

    @Override
    public void onAction() {
        // Finishes the host activity only if the fragment was opened from an activity and is still
        // attached, since getActivity() is null once detached.
        if (holder.fragment.isFromActivity && holder.fragment.getActivity() != null) {
            holder.fragment.getActivity().finish();
        }
    }

    public ZeroBillAmountFinishAction(BillPaymentSubIdFragment.InquiryTask fragmentCallbacks) {
        this.holder = fragmentCallbacks;
    }
}
