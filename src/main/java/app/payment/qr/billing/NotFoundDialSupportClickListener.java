/*
 * Each click opens the phone dialer with a fixed tel: number, going through the cardBankFragment
 * of the ElectricInquireTask it holds.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class NotFoundDialSupportClickListener implements View.OnClickListener {
    /**
     * This is kept for the listener's life, and its cardBankFragment is looked up again on every
     * click.
     */
    public final MyTvQrDetailFragment.ElectricInquireTask dialHost;
    public NotFoundDialSupportClickListener(MyTvQrDetailFragment.ElectricInquireTask dialHost) {
        this.dialHost = dialHost;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("tel:5550100");
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Throws if the fragment is detached or no dialer exists.
        dialHost.cardBankFragment.startActivity(intent);
    }
}
