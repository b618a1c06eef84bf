/*
 * Opens PaymentSuccessActivity with intent extras and reads the texts of its receipt. The transfer
 * test passes every field as a plain extra and checks the amount, the receiving account and the
 * content. The top-up test passes paymentType TOPUP with a TopupSuccess object and checks the
 * transaction id shown.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The success receipt of a wallet-to-wallet transfer (the receipt's rows come from the intent). */
@RunWith(RobolectricTestRunner.class)
public class PaymentSuccessActivityTest {

    @Test
    public void transferReceiptShowsAmountAndAccounts() {
        // Intent extras keep their type: sumAmount goes in as an int while remainBalance goes in
        // as a String, so each must be read back with the matching getter.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class)
                .putExtra("paymentType", "WALLET").putExtra("typeTransfer", "TRANSFER").putExtra("sumAmount", 150000)
                .putExtra("sendAccount", "0912000111").putExtra("receiveAccount", "0988777666")
                .putExtra("content", "tien an").putExtra("remainBalance", "250000");
        PaymentSuccessActivity activity = Robolectric.buildActivity(PaymentSuccessActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The amount 150000 is shown with comma grouping and a trailing đ, which gives 150,000 đ.
        assertEquals("150,000 đ", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("0988777666", ((TextView) activity.findViewById(R.id.tvReceiveAccount)).getText().toString());
        assertEquals("tien an", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void topUpReceiptShowsTransactionId() {
        // The whole TopupSuccess goes in one extra, so it must be Serializable or Parcelable. Only
        // its id TX100 is checked.
        TopupSuccess topup = new TopupSuccess(50000, "Ví VNPT Pay", "Miễn phí", 0, "TX100", "", "0912000111", "VNP", 50000, 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class)
                .putExtra("paymentType", "TOPUP").putExtra("topupSuccess", topup);
        PaymentSuccessActivity activity = Robolectric.buildActivity(PaymentSuccessActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The view id is spelled tvTransactoinId and has to be used as it stands.
        assertEquals("TX100", ((TextView) activity.findViewById(R.id.tvTransactoinId)).getText().toString());
    }
}
