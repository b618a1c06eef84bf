/*
 * Closes the activity held by a booking-bus OTP payment task when a dialog action fires, by
 * calling finish on that task's activity field.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusConfirmBankOtpPaymentActivity;


public class ActivityFinishListener implements ActionCallback {
    public final BookingBusConfirmBankOtpPaymentActivity.OtpPaymentTask owner;

    public ActivityFinishListener(BookingBusConfirmBankOtpPaymentActivity.OtpPaymentTask activity) {
        owner = activity;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
