package app.electric.ui.step;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class NoDebtClickListener implements ActionCallback {
    public final Fragment fragment;

    public NoDebtClickListener(VnttStepOneFragment.InquireElectricTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
