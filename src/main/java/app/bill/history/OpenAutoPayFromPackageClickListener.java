/*
 * Click listener that opens UIV3AutoPayActivity from the inquire check task's fragment and then
 * finishes the current activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayFromPackageClickListener implements View.OnClickListener {

    public final InquireFragment.CheckBillTask owner;

    public OpenAutoPayFromPackageClickListener(InquireFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        // The activity is finished after starting the new screen, so pressing back there does not
        // return here.
        owner.fragment.getActivity().finish();
    }
}
