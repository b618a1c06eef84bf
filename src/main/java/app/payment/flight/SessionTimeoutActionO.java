package app.payment.flight;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import g.d.a.a.k.a_2;

/**
 * Same as SessionTimeoutActionN: opens ActivityHome with the sessionTimeOut extra set to true.
 */
public class SessionTimeoutActionO implements a_2 {

    @Override
    public void a() {

        Intent intent = new Intent(this.host.getContext(), ActivityHome.class);

        intent.putExtra("sessionTimeOut", true);

        this.host.startActivity(intent);

    }

    public SessionTimeoutActionO(FlightPaymentFragment hostIn) {
        this.host = hostIn;
    }

    public final FlightPaymentFragment host;
}
