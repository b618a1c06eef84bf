package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


/**
 * Callback that sends the user back to login from the register task's screen.
 */
public class RefreshActivityCallback implements ActionCallback {

    public final AutoPayRegisterFragment.RegisterAutoPayTask owner;

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityCallback(AutoPayRegisterFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

}
