/*
 * Opens the auto-pay screen when the action fires, starting it from the host reached through
 * owner.outer. It then finishes that host's activity, so Back does not return to it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class AutoPayRedirectCallback implements ActionCallback {
    public final AutoPayStepFragment.AutoPayStepHandler owner;

    public AutoPayRedirectCallback(AutoPayStepFragment.AutoPayStepHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.outer.getActivity(), UIV3AutoPayActivity.class);
        owner.outer.startActivity(intent);
        owner.outer.getActivity().finish();
    }
}
