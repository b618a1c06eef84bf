package app.payment.flight;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import g.d.a.a.k.a_2;

/**
 * Opens ActivityHome with sessionTimeOut set to true. Unlike the success screen, no task-clearing
 * flags are set.
 */
public class SessionTimeoutActionN implements a_2 {

    @Override
    public void a() {

        Intent intent = new Intent(this.host.getContext(), ActivityHome.class);

        intent.putExtra("sessionTimeOut", true);

        this.host.startActivity(intent);
    }

    public SessionTimeoutActionN(FlightPaymentFragment hostIn) {
        this.host = hostIn;
    }

    public final FlightPaymentFragment host;
}
