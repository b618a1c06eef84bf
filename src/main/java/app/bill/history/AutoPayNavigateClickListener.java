/*
 * Click handler for the history tab's autopay registration task: it starts UIV3AutoPayActivity
 * from the task's fragment and then finishes that fragment's activity, leaving the autopay screen
 * on top.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayNavigateClickListener implements View.OnClickListener {

    public final BillPaymentTabHistoryFragment.RegisterAutoPayTask enclosingTask;

    public AutoPayNavigateClickListener(BillPaymentTabHistoryFragment.RegisterAutoPayTask holder) {
        enclosingTask = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enclosingTask.fragment.getActivity(), UIV3AutoPayActivity.class);
        enclosingTask.fragment.startActivity(intent);
        enclosingTask.fragment.getActivity().finish();
    }
}
