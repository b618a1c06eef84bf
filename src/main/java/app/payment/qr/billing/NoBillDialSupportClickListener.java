/*
 * Each tap builds a dial intent for a fixed tel: URI and starts it through the cardBankFragment of
 * the ElectricInquireTask given at construction. Nothing changes between clicks.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the dialer with the support number filled in
public class NoBillDialSupportClickListener implements View.OnClickListener {
    /**
     * Only its cardBankFragment is used, and that is read at click time, not at construction.
     */
    public final MyTvQrDetailFragment.ElectricInquireTask dialHost;

    /**
     * The host is kept for the listener's life.
     */
    public NoBillDialSupportClickListener(MyTvQrDetailFragment.ElectricInquireTask dialHost) {
        this.dialHost = dialHost;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("tel:5550100");
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Throws if the fragment is detached or no app handles dialing.
        dialHost.cardBankFragment.startActivity(intent);
    }
}
