/*
 * Dialog action that opens the home activity from the bus payment fragment's context, with the
 * boolean extra sessionTimeOut set to true.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutHandler implements ActionCallback {
    public final BusPaymentDetailFragment owner;

    public SessionTimeoutHandler(BusPaymentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        owner.startActivity(intent);
    }
}
