/*
 * Overrides startActivity so that each Intent this fragment launches also carries the
 * bookingBusSuccess argument.
 */
package app.booking.payment;

import android.content.Intent;

import app.finance.service.OtpInputFragment;

/**
 * OTP step of a bus ticket payment: the shared OTP input, with the bus booking from the arguments
 * added to every screen it opens, so the success screen can show the ticket.
 */
public class BusPaymentOtpFragment extends OtpInputFragment {
    @Override
    public void startActivity(Intent intent) {
        // With no arguments the Intent goes out unchanged, and a bundle without the key adds a
        // null extra.
        if (getArguments() != null) {
            intent.putExtra("bookingBusSuccess", getArguments().getSerializable("bookingBusSuccess"));
        }
        super.startActivity(intent);
    }
}
