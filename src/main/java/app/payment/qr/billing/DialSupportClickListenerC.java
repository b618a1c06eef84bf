package app.payment.qr.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class DialSupportClickListenerC implements View.OnClickListener {
    public final QrDetailFragment4.ElectricInquireTask dialHost;
    public DialSupportClickListenerC(QrDetailFragment4.ElectricInquireTask dialHost) {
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
