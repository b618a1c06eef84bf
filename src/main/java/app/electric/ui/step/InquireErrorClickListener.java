package app.electric.ui.step;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InquireErrorClickListener implements ActionCallback {
    public final Fragment fragment;

    public InquireErrorClickListener(VnttStepOneFragment.InquireElectricTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
