/*
 * Callback that starts ActivityHome with the sessionTimeOut extra set to true, launched from the
 * activity of the receivers-loading task's fragment.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class SessionTimeoutAction implements ActionCallback {

    public final AutopayFragment.LoadReceiversTask owner;

    public SessionTimeoutAction(AutopayFragment.LoadReceiversTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        // The current activity is not finished here, so it stays on the back stack.
        owner.fragment.getActivity().startActivity(intent);
    }
}
