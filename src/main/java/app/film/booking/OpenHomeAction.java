package app.film.booking;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import g.d.a.a.k.a_2;

/**
 * Opens the home screen. It needs the fragment's context, so the fragment must still be attached.
 */
public class OpenHomeAction implements a_2 {
    public final PaymentDetailFragment fragment;

    public OpenHomeAction(PaymentDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void a() {
        Intent _intent = new Intent(this.fragment.getContext(), ActivityHome.class);
        this.fragment.startActivity(_intent);
    }
}
