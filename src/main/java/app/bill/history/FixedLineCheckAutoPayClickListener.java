/*
 * Click listener form of the autopay hand-off. A tap starts UIV3AutoPayActivity from the owning
 * task's fragment and then finishes that fragment's activity, so the fragment must be attached at
 * tap time.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Click handler that leaves the current screen for the autopay screen.
 */
public class FixedLineCheckAutoPayClickListener implements View.OnClickListener {

    /**
     * Set once by the constructor. Only its fragment is read, and only when a click arrives.
     */
    public final FixedLineBillHistoryFragment.CheckBillTask owner;

    public FixedLineCheckAutoPayClickListener(FixedLineBillHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The autopay activity is started before the host finishes, so Back does not come back
        // here.
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
