package app.electric.ui.step;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryCallback implements g.d.a.a.k.a_2 {
    public final VnttStepOneFragment.CheckBillTask owner;

    public RetryCallback(VnttStepOneFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * Asks for login with request code 100. The host must extend BaseActivity, or the cast throws.
     */
    @Override
    public void a() {
        ((BaseActivity)this.owner.fragment.getActivity()).requireLogin(100, false);
    }

}
