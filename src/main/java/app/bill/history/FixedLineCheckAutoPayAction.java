/*
 * Action callback that moves the user from the owning CheckBillTask's screen to
 * UIV3AutoPayActivity. onAction reads the task's fragment at call time, so that fragment must
 * still be attached when the action fires.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


/**
 * Action that leaves the current screen for the autopay screen.
 */
public class FixedLineCheckAutoPayAction implements ActionCallback {

    /**
     * The fragment of this task supplies both the Intent context and the activity to finish. It is
     * set once by the constructor.
     */
    public final FixedLineBillHistoryFragment.CheckBillTask owner;

    @Override
    public void onAction() {

        // The autopay activity is started before the host activity finishes, so Back does not
        // return to this screen.
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }

    public FixedLineCheckAutoPayAction(FixedLineBillHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }
}
