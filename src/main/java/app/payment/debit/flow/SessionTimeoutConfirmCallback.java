/*
 * Confirm action for a timed-out session: it starts ActivityHome with the boolean extra
 * "sessionTimeOut" set to true, and uses the stored fragment both as the intent's context and as
 * the launcher.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class SessionTimeoutConfirmCallback implements ActionCallback {
    public final PaymentDetailFragment fragment;

    public SessionTimeoutConfirmCallback(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction()
    {
        // The fragment must still be attached, since getContext() is null once it is detached.
        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        fragment.startActivity(intent);

    }
}
