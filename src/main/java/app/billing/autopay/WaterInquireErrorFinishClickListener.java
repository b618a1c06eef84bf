/*
 * On each click, reaches the fragment through the stored InquireTask. For a fragment that is still
 * attached and has fromRemind set, it calls finish on the activity rather than sending a back
 * press.
 */
package app.billing.autopay;

import android.view.View;

/**
 * Click handler tied to an InquireTask's fragment.
 */
public class WaterInquireErrorFinishClickListener implements View.OnClickListener {
    public final WaterInquireFragment.InquireTask owner;

    public WaterInquireErrorFinishClickListener(WaterInquireFragment.InquireTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen only when it was opened from a reminder; otherwise the click does
        // nothing.
        if (owner.fragment.fromRemind && owner.fragment.getActivity() != null) {
            // The null check before this call keeps a click that arrives after detachment from
            // throwing.
            owner.fragment.getActivity().finish();
        }
    }
}
