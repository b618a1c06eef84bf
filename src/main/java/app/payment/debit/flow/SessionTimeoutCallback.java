/*
 * Dialog action that opens the home screen from a PaymentDetailFragment, with a true
 * sessionTimeOut extra on the intent for the home screen to read.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutCallback implements ActionCallback {
    public final PaymentDetailFragment fragment;

    public SessionTimeoutCallback(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAction() {
        Intent homeIntent = new Intent(fragment.getContext(), ActivityHome.class);
        homeIntent.putExtra("sessionTimeOut", true);
        fragment.startActivity(homeIntent);
    }
}
