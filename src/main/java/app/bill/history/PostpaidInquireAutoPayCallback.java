package app.bill.history;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import g.d.a.a.k.a_2;

public class PostpaidInquireAutoPayCallback implements a_2 {
    public final PostpaidInquireFragment.CheckBillTask task;

    public PostpaidInquireAutoPayCallback(PostpaidInquireFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void a() {
        // Opens the auto-pay screen, then finishes the hosting activity so it stays out of the
        // back stack.
        Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}
