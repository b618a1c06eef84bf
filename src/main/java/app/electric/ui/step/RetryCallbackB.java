package app.electric.ui.step;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryCallbackB implements g.d.a.a.k.a_2 {
    public final VnttStepOneFragment.RegisterMemberTask owner;

    public RetryCallbackB(VnttStepOneFragment.RegisterMemberTask owner) {
        this.owner = owner;
    }

    /**
     * Login prompt through the host BaseActivity, request code 100, as in RetryCallback.
     */
    @Override
    public void a() {
        ((BaseActivity)this.owner.fragment.getActivity())
                .requireLogin(100, false);
    }

}
