/*
 * Dialog action that leaves the bus payment detail screen by starting the home activity from the
 * owning fragment's context, with no extras or flags set.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class HomeNavigator implements ActionCallback {
    public final BusPaymentDetailFragment owner;

    public HomeNavigator(BusPaymentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.getContext(), ActivityHome.class);
        owner.startActivity(intent);
    }
}
