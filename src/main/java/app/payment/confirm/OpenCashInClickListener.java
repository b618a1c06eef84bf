/*
 * Click listener that takes the user from the payment result screen to ActivityCashIn. It starts
 * that screen from the held ActivityPaymentResult with GO_HOME set to true, and does not finish
 * the result activity.
 */
package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

public class OpenCashInClickListener implements View.OnClickListener {
    public final ActivityPaymentResult activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityCashIn.class);
        intent.putExtra("GO_HOME", true);
        activity.startActivity(intent);
    }

    public OpenCashInClickListener(ActivityPaymentResult activity) {
        this.activity = activity;
    }
}
