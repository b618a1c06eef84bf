package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * The host activity must be a BaseActivity, or the cast throws ClassCastException.
 */
public class ProgressCallback implements a_2 {
    public final ElectricInquiryFragment.InquiryResultHandler handler;

    public ProgressCallback(ElectricInquiryFragment.InquiryResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Asks the host to require login with request code 100.
     */
    @Override
    public void a() {
        ((BaseActivity) handler.owner.getActivity()).requireLogin(100, false);
    }
}
