/*
 * Login prompt action for a VnttStepOneFragment register member task; it reaches the host activity
 * through the task's fragment field, which must be a BaseActivity.
 */
package app.electric.ui.step;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RegisterMemberLoginCallback implements ActionCallback {
    public final VnttStepOneFragment.RegisterMemberTask owner;

    public RegisterMemberLoginCallback(VnttStepOneFragment.RegisterMemberTask owner) {
        this.owner = owner;
    }

    /**
     * Login prompt through the host BaseActivity, request code 100, as in RetryCallback.
     */
    @Override
    public void onAction() {
        ((BaseActivity)this.owner.fragment.getActivity())
                .requireLogin(100, false);
    }

}
