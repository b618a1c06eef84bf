/*
 * Click listener that opens UIV3AutoPayActivity from the MyTV registration task's fragment and
 * then finishes the current activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayFromStepClickListener implements View.OnClickListener {

    public final MytvBillInquiryFragment.RegisterAutoPayTask owner;

    public OpenAutoPayFromStepClickListener(MytvBillInquiryFragment.RegisterAutoPayTask task) {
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
