/*
 * Session-timeout redirect bound to a RegisterPackageTask; it starts ActivityHome from that task
 * fragment's activity with the boolean extra "sessionTimeOut" set to true.
 */
package app.autopay.register;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.dialog.callback.ActionCallback;

public class SessionTimeoutHomeRedirectFromTask implements ActionCallback {

    public final AutoPayListFragment.RegisterPackageTask parent;

    public SessionTimeoutHomeRedirectFromTask(AutoPayListFragment.RegisterPackageTask parent) {


        this.parent = parent;
    }

    @Override
    public void onAction() {
        // getActivity() is read only when the callback runs, so the fragment must still be
        // attached at that time.
        Intent intent = new Intent(parent.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        parent.fragment.getActivity().startActivity(intent);
    }
}
