/*
 * Dialog action that starts the home activity, building the intent from the payment detail
 * fragment's context.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class OpenHomeAction implements ActionCallback {
    public final PaymentDetailFragment fragment;

    public OpenHomeAction(PaymentDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAction() {
        // No flags are set, so home is pushed onto the current task's back stack.
        Intent _intent = new Intent(this.fragment.getContext(), ActivityHome.class);
        this.fragment.startActivity(_intent);
    }
}
