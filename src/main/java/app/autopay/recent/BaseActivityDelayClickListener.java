/*
 * A click listener owned by RecentHistoryFragment's RecentListTask. Each click casts the
 * fragment's host activity to BaseActivity and calls requireLogin(100, false), so a host of any
 * other type throws ClassCastException.
 */
package app.autopay.recent;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityDelayClickListener implements View.OnClickListener {

	private final RecentHistoryFragment.RecentListTask owner;

	public BaseActivityDelayClickListener(RecentHistoryFragment.RecentListTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((BaseActivity) this.owner.fragment.getActivity()).requireLogin(100, false);
	}
}
