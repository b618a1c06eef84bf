package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class FinishActivityClickListener5 implements ActionCallback {
    public final Fragment fragment;

    public FinishActivityClickListener5(BillInquireFragment.InquireTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
