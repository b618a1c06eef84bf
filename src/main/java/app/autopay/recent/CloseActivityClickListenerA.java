/*
 * A click listener for WaterInquireFragment's InquireWaterTask that finishes the hosting activity,
 * but only when the fragment's fromRemind flag is set.
 */
package app.autopay.recent;

import android.view.View;

public class CloseActivityClickListenerA implements View.OnClickListener {

    private final WaterInquireFragment.InquireWaterTask owner;

    public CloseActivityClickListenerA(WaterInquireFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The null check skips finishing once the fragment is detached from its activity.
        if (this.owner.fragment.fromRemind && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }
    }

}
