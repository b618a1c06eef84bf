package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Its onAction() calls requireLogin on the fragment's host, which must be a BaseActivity.
 */
public class BaseActivityDelayCallback implements ActionCallback {

	private final WaterInquireFragment.CheckBillTask owner;

	public BaseActivityDelayCallback(WaterInquireFragment.CheckBillTask owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		((BaseActivity) this.owner.fragment.getActivity()).requireLogin(100, false);
	}
}
