/*
 * Error-dialog callback shared by the postpaid and MyTV inquiry tasks. Each constructor keeps that
 * task's fragment, and onAction sends a back press to its activity.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class CheckBillErrorCallback implements ActionCallback {
    public final Fragment fragment;

    public CheckBillErrorCallback(PostpaidInquireFragment.CheckBillTask task) {
        this.fragment = task.owner;
    }

    public CheckBillErrorCallback(MytvBillInquiryFragment.CheckBillTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
