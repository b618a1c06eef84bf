/*
 * A dialog action owned by WaterInquireFragment's CheckBillTask that moves the user from the water
 * flow to the auto-pay screen.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Its onAction() opens UIV3AutoPayActivity and finishes the current activity, as OpenAutoPayClickListener
 * does.
 */
public class OpenAutoPayCallback implements ActionCallback {

	private final WaterInquireFragment.CheckBillTask owner;

	public OpenAutoPayCallback(WaterInquireFragment.CheckBillTask owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
		this.owner.fragment.startActivity(intent);
		// Finishing after startActivity removes the current screen, so pressing back does not
		// return to it. The fragment must still be attached, or getActivity() is null and this
		// line throws.
		this.owner.fragment.getActivity().finish();
	}
}
