/*
 * Action for a session timeout during AutopayFragment's package registration; it reaches the
 * activity through the task's fragment field, and that fragment must be attached because
 * getActivity() is dereferenced twice.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


/**
 * Session-timeout action that opens the home screen.
 */
public class AutopayRegisterSessionTimeoutAction implements ActionCallback {

    /**
     * The registration task whose fragment supplies the activity.
     */
    public final AutopayFragment.RegisterPackageTask self;

    public AutopayRegisterSessionTimeoutAction(AutopayFragment.RegisterPackageTask self) {
        this.self = self;
    }

    @Override
    public void onAction() {
        // Passes sessionTimeOut=true to home. The current activity is not finished here.
        Intent in = new Intent(self.fragment.getActivity(), ActivityHome.class);
        in.putExtra("sessionTimeOut", true);
        self.fragment.getActivity().startActivity(in);

    }
}
