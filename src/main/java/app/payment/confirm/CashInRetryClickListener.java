/*
 * Click listener tied to an ActivityPaymentResult. Each click builds an ACTION_DIAL intent
 * carrying a fixed tel: number and starts it from that activity.
 */
package app.payment.confirm;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

/**
 * The call row of a failed cash-in, cash-out or transfer result: opens the dialer on the support
 * hotline.
 */
public class CashInRetryClickListener implements View.OnClickListener {
    public final ActivityPaymentResult activity;

    public CashInRetryClickListener(ActivityPaymentResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:18000000"));
        activity.startActivity(callIntent);
    }
}
