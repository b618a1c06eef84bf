/*
 * Sends a back press to the activity of the inquire task's fragment, captured when the listener is
 * built.
 */
package app.electric.payment;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InquireNoticeClickListener implements ActionCallback {
    public final Fragment fragment;

    public InquireNoticeClickListener(EvnInquiryFragment.InquireTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
