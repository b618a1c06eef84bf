package app.billing.autopay;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InquireErrorClickListener implements ActionCallback {
    public final Fragment fragment;

    public InquireErrorClickListener(WaterRemindFragment.InquireWaterTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
