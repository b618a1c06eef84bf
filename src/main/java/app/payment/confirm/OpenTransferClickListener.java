/*
 * Click listener on the payment result screen that opens a money transfer screen chosen by the
 * activity's resultCode. Codes 0, 2 and 1 each build an intent with GO_HOME set to true; any other
 * code returns without starting anything.
 */
package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

public class OpenTransferClickListener implements View.OnClickListener {
    public final ActivityPaymentResult activity;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Code 0 passes the chosen contacts, serialized to JSON by Gson, with type 0.
        if (this.activity.resultCode == 0) {
            intent = new Intent(this.activity, ActivityMoneyTransferNew.class);
            intent.putExtra("GO_HOME", true);
            intent.putExtra("UIV3_CHOSE_CONTACT", new Gson().toJson(this.activity.contacts));
            intent.putExtra("type", 0);
        } else if (this.activity.resultCode == 2) {
            intent = new Intent(this.activity, ActivityMoneyTransferNew.class);
            intent.putExtra("GO_HOME", true);
            intent.putExtra("bank", this.activity.ibftBank);
            intent.putExtra("type", 2);
        } else if (this.activity.resultCode == 1) {
            intent = new Intent(this.activity, ActivityMoneyTransferCardNew.class);
            intent.putExtra("GO_HOME", true);
            intent.putExtra("bank", this.activity.ibftBank);
            intent.putExtra("type", 2);
        } else {
            return;
        }
        this.activity.startActivity(intent);
    }

    public OpenTransferClickListener(ActivityPaymentResult activity) {
        this.activity = activity;
    }
}
