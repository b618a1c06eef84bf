/*
 * Dialog action that, when chosen, starts AutoPayActivity from the fragment held by the given
 * BillCheckTask and then finishes that fragment's activity.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;


/**
 * Opens the AutoPay activity and finishes the current one.
 */
public class AutoPayFinishAction implements ActionCallback {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public AutoPayFinishAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                AutoPayActivity.class
        );
        owner.fragment.startActivity(intent);
        // Finishing comes after startActivity, so Back from the AutoPay screen does not return to
        // this activity.
        owner.fragment.getActivity().finish();
    }
}
