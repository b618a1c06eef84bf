/*
 * Paid-dialog action of the water inquiry. It reaches the fragment's fromRemind flag and activity
 * through the inquiry task when clicked.
 */
package app.autopay.recent;

import android.view.View;

/**
 * Same as CloseActivityClickListenerA. It finishes the host only when opened from a reminder.
 */
public class WaterPaidFinishClickListener implements View.OnClickListener {

    private final WaterInquireFragment.InquireWaterTask owner;

    public WaterPaidFinishClickListener(WaterInquireFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both conditions are needed: a normal launch keeps the screen open, and a detached
        // fragment has no activity to finish.
        if (this.owner.fragment.fromRemind && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }
    }

}
