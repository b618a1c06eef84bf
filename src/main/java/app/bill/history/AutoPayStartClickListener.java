/*
 * Click handler tied to a MyTV bill-check task; it launches UIV3AutoPayActivity from the task's
 * fragment and then finishes the fragment's activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayStartClickListener implements View.OnClickListener {

	public final MytvBillInquiryFragment.CheckBillTask enclosingTask;

	public AutoPayStartClickListener(MytvBillInquiryFragment.CheckBillTask holder) {
		enclosingTask = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(enclosingTask.outer.getActivity(), UIV3AutoPayActivity.class);
		enclosingTask.outer.startActivity(intent);
		enclosingTask.outer.getActivity().finish();
	}
}
