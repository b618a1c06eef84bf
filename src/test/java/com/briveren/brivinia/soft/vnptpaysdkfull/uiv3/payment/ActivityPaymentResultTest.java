/*
 * Builds ActivityPaymentResult from intent extras for a successful cash-in, a failed transfer and
 * a failure with no payment type. It then reads the headline, the retry button and the label/value
 * rows of confirmOkView. Each test first stores a service config with an empty group list under
 * "configService" in the "SDK_VnptWallet" preferences, because the result screen reads it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result step of the checkout: the result screen as the cash-in confirm screen opens it after a
 * successful debit (creating the transaction itself needs HidingUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPaymentResultTest {

    /**
     * Scans the rows in confirmOkView.contentContainer. Each row is assumed to be a ViewGroup
     * whose child 0 is the label TextView and child 1 the value TextView. Returns the value of the
     * first row whose label equals key, or null if none does.
     */
    private static String row(ActivityPaymentResult activity, String key) {
        ViewGroup rows = activity.confirmOkView.contentContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (key.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                return ((TextView) row.getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void successfulCashInShowsServiceAmountAndFee() {
        // The service config the home screen stores after loading it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("configService", "{\"listServiceGroup\":[]}").commit();
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("VCB");
        // Describes a wallet cash-in through a connected bank with amount 100000 and fee 0; fee
        // and sumAmount are int extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", true).putExtra("fee", 0).putExtra("sumAmount", 100000)
                .putExtra("walletBankConnected", bank).putExtra("paymentType", "CASHIN")
                .putExtra("bankType", "BANKCONNECTED").putExtra("cashinType", "WALLET");
        ActivityPaymentResult activity = Robolectric.buildActivity(ActivityPaymentResult.class, open).setup().get();

        assertEquals("Thanh Toán Thành Công", activity.confirmOkView.successText.getText().toString());
        assertEquals("Nạp tiền", row(activity, "Dịch vụ"));
        // The amount 100000 is shown as "100,000 đ", with comma grouping and a trailing đ.
        assertEquals("100,000 đ", row(activity, "Số tiền"));
        // A fee of 0 is shown as "Miễn phí" rather than as an amount.
        assertEquals("Miễn phí", row(activity, "Phí giao dịch"));
    }

    @Test
    public void failedTransferOffersRetryAndUntypedFailureOpens() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("configService", "{\"listServiceGroup\":[]}").commit();
        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", false).putExtra("paymentType", "WALLET")
                .putExtra("typeTransfer", "TRANSFER").putExtra("reason", "Số dư không đủ");
        ActivityPaymentResult failed = Robolectric.buildActivity(ActivityPaymentResult.class, transfer).setup().get();
        assertEquals("Chuyển Tiền Thất Bại", failed.confirmOkView.successText.getText().toString());
        // A failed wallet transfer shows the headline "Chuyển Tiền Thất Bại" and makes the retry
        // icon button visible.
        assertEquals(View.VISIBLE, failed.iconButton.getVisibility());

        // No paymentType or typeTransfer, only the failure flag and a reason.
        Intent untyped = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", false).putExtra("reason", "Lỗi");
        ActivityPaymentResult generic = Robolectric.buildActivity(ActivityPaymentResult.class, untyped).setup().get();
        assertEquals("Thanh Toán Thất Bại", generic.confirmOkView.successText.getText().toString());
        // The generic failure shows "Thanh Toán Thất Bại" and hides the retry button.
        assertEquals(View.GONE, generic.iconButton.getVisibility());
    }
}
