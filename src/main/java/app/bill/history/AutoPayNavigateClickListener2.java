/*
 * Click handler that opens UIV3AutoPayActivity from the owning task's fragment and then finishes
 * that fragment's activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayNavigateClickListener2 implements View.OnClickListener {
    public final CheckBillTask owner;

    public AutoPayNavigateClickListener2(CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class));
        // Finishing after starting the new screen drops this activity, so pressing back from auto
        // pay does not return here.
        owner.fragment.getActivity().finish();
    }
}
