package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Its a() calls requireLogin on the fragment's host, which must be a BaseActivity.
 */
public class BaseActivityDelayCallback implements g.d.a.a.k.a_2 {

	private final WaterInquireFragment.CheckBillTask owner;

	public BaseActivityDelayCallback(WaterInquireFragment.CheckBillTask owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		((BaseActivity) this.owner.fragment.getActivity()).requireLogin(100, false);
	}
}
