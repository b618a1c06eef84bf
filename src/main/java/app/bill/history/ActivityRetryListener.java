package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Retry callback that sends the user to login; the host must extend BaseActivity.
 */
public class ActivityRetryListener implements g.d.a.a.k.a_2 {
    public final BillInquiryFragment2.CheckBillTask holder;

    public ActivityRetryListener(BillInquiryFragment2.CheckBillTask holder) {
        this.holder = holder;
    }

    public void a() {
        ((BaseActivity) holder.outer.getActivity()).requireLogin(100, false);
    }
}
