/*
 * Action callback held by a bill check task; when invoked it starts the auto pay activity from the
 * task's outer fragment and then finishes that fragment's host activity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayOpenCallback implements ActionCallback {
    public final MytvBillInquiryFragment.CheckBillTask owner;

    public AutoPayOpenCallback(MytvBillInquiryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * Opens the auto pay screen and finishes the current activity
     */
    @Override
    public void onAction() {
        Intent intent = new Intent(owner.outer.getActivity(), UIV3AutoPayActivity.class);
        owner.outer.startActivity(intent);
        // Finishing after startActivity takes the current screen off the back stack.
        owner.outer.getActivity().finish();
    }
}
