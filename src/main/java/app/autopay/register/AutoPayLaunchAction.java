/*
 * When chosen, this dialog action launches AutoPayActivity from the BillCheckTask's fragment and
 * then finishes the current activity. It does the same as AutoPayFinishAction.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;


/**
 * Opens the AutoPay activity and finishes the current one.
 */
public class AutoPayLaunchAction implements ActionCallback {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public AutoPayLaunchAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                AutoPayActivity.class
        );
        owner.fragment.startActivity(intent);
        // getActivity() is read again here, so the fragment must still be attached when this runs.
        owner.fragment.getActivity().finish();
    }
}
