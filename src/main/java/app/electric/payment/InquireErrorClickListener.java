/*
 * Dialog action that presses back on the activity of a remembered fragment, taken from a water or
 * electric inquiry task's owner and left null by the no-argument constructor.
 */
package app.electric.payment;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import app.electric.ui.step.VnttStepOneFragment;

/**
 * OK on an inquiry notice. Opened from an inquiry task it goes back from that task's screen;
 * opened with no task it only lets the dialog close.
 */
public class InquireErrorClickListener implements ActionCallback {
    /**
     * Not final because the no-argument constructor leaves it null, and onAction treats null as
     * nothing to do.
     */
    public Fragment fragment;

    public InquireErrorClickListener() {
    }

    public InquireErrorClickListener(app.billing.autopay.WaterRemindFragment.InquireWaterTask task) {
        this.fragment = task.owner;
    }

    public InquireErrorClickListener(VnttStepOneFragment.InquireElectricTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        if (fragment != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
