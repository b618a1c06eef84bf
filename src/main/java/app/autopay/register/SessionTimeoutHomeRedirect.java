/*
 * Session-timeout callback for the receiver-list task: it opens ActivityHome from the task
 * fragment's activity with the boolean extra "sessionTimeOut" set to true.
 */
package app.autopay.register;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.dialog.callback.ActionCallback;

public class SessionTimeoutHomeRedirect implements ActionCallback {
    public final AutoPayListFragment.ReceiverListTask parent;

    public SessionTimeoutHomeRedirect(AutoPayListFragment.ReceiverListTask parent) {


        this.parent = parent;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(parent.fragment.getActivity(), ActivityHome.class);
        // The current activity is not finished here; it only starts the home screen.
        intent.putExtra("sessionTimeOut", true);
        parent.fragment.getActivity().startActivity(intent);
    }
}
