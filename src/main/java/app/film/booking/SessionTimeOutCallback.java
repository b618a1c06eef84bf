/*
 * Opens ActivityHome with the sessionTimeOut extra set to true, using the payment fragment's
 * context, when the dialog action fires.
 */
package app.film.booking;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.dialog.callback.ActionCallback;

public class SessionTimeOutCallback implements ActionCallback {
    public final PaymentDetailFragment paymentFragment;

    public SessionTimeOutCallback(PaymentDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(paymentFragment.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        paymentFragment.startActivity(intent);
    }
}
