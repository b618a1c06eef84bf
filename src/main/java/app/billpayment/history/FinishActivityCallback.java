/*
 * Dialog action that closes the activity hosting the inquiry task's fragment, but only when that
 * fragment was opened from an activity.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class FinishActivityCallback implements ActionCallback {

    public final BillPaymentSubIdFragment.InquiryTask owner;

    public FinishActivityCallback(final BillPaymentSubIdFragment.InquiryTask pOwner) {
        owner = pOwner;
    }

    @Override
    public void onAction() {

        // getActivity() is null once the fragment is detached, so the second check keeps a late
        // callback from throwing instead of doing nothing.
        if (owner.fragment.isFromActivity && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}
