/*
 * Error-dialog action of the water inquiry. It reads fromRemind and the activity through the
 * inquiry task's fragment when clicked.
 */
package app.autopay.recent;

import android.view.View;

/**
 * Same as CloseActivityClickListenerA. It finishes the host only for reminder launches.
 */
public class WaterInquireErrorFinishClickListener implements View.OnClickListener {

    private final WaterInquireFragment.InquireWaterTask owner;

    public WaterInquireErrorFinishClickListener(WaterInquireFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The activity is checked for null before finish. Without fromRemind, the click does
        // nothing here.
        if (this.owner.fragment.fromRemind && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }
    }
}
