/*
 * Click handler from BillIdFragment's check task that opens the auto-pay screen through the task's
 * fragment; the fragment must be attached, since getActivity() is used for both the intent and
 * finish().
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class BillIdCheckAutoPayClickListener implements View.OnClickListener {

    public final BillIdFragment.CheckBillTask owner;

    public BillIdCheckAutoPayClickListener(BillIdFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        // After auto-pay starts this activity is finished, so Back cannot return to it.
        owner.fragment.getActivity().finish();
    }
}
