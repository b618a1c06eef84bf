/*
 * Click handler on the success path of BillInquireFragment's package registration; it reaches the
 * activity only through the task's fragment, both to build the intent and to finish.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Click handler that replaces the package register screen with the auto pay screen.
 */
public class BillInquireRegisterSuccessClickListener implements View.OnClickListener {
    /**
     * The registration task; only its fragment field is read.
     */
    public final BillInquireFragment.RegisterPackageTask owner;

    @Override
    public void onClick(View v) {
        // The fragment must be attached, because finish() below dereferences getActivity().
        Intent i = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        // The new screen is started first, then the current activity is finished.
        owner.fragment.startActivity(i);
        owner.fragment.getActivity().finish();
    }

    public BillInquireRegisterSuccessClickListener(BillInquireFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }
}
