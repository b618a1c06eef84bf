/*
 * When this dialog action runs, it starts ActivityHome from the host payment fragment with the
 * boolean extra sessionTimeOut set to true. No intent flags are set here.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutActionO implements ActionCallback {

    @Override
    public void onAction() {

        Intent intent = new Intent(this.host.getContext(), ActivityHome.class);

        intent.putExtra("sessionTimeOut", true);

        this.host.startActivity(intent);

    }

    public SessionTimeoutActionO(FlightPaymentFragment hostIn) {
        this.host = hostIn;
    }

    public final FlightPaymentFragment host;
}
