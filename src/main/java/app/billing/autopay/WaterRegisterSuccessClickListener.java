/*
 * Click handler for a button on the package registration result: it reaches the registering task's
 * fragment through owner and moves the user from that fragment's activity to the autopay screen.
 */
package app.billing.autopay;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Opens the autopay screen and finishes the current activity, so Back does not return here.
 */
public class WaterRegisterSuccessClickListener implements View.OnClickListener {
    public final WaterInquireFragment.RegisterPackageTask owner;

    public WaterRegisterSuccessClickListener(WaterInquireFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The fragment must still be attached, because getActivity() is used unchecked for both
        // the Intent and finish().
        Intent _intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(_intent);
        owner.fragment.getActivity().finish();
    }
}
