/*
 * Opens the history detail activity with a CASH_OUT_CASH item whose status is -2. It checks that
 * the hosted CashOutDetailFragment shows its continue button and that clicking it starts
 * ActivityCashOutRemoveRequest with the transaction id. It then builds that cancel screen from the
 * same intent. The guide text must name the transaction, and continue must stay disabled until an
 * OTP is typed.
 */
package app.history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.ActivityCashOutRemoveRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pending counter cash-out in the history offers to cancel it; the cancel screen takes the
 * cash-out code (sending it needs HidingUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class CashOutDetailFragmentTest {

    @Test
    public void pendingCashOutOpensCancelWithItsTransaction() {
        TransactionHistory history = new Gson().fromJson("{\"type\":\"CASH_OUT_CASH\",\"transactionStatus\":\"-2\",\"detail\":\"x\","
                + "\"transactionId\":\"TX778899\",\"finalAmount\":\"200000\",\"createDate\":\"2026-12-01 10:15:00\"}", TransactionHistory.class);
        Bundle args = new Bundle();
        // The history goes into a Bundle that travels as the "bundle" extra; both keys must match
        // the ones the detail activity looks up.
        args.putSerializable("history", history);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3HistoryActivityDetail.class).putExtra("bundle", args);
        UIV3HistoryActivityDetail host = Robolectric.buildActivity(UIV3HistoryActivityDetail.class, open).setup().get();
        // Idles the main looper so the fragment transaction has been committed before
        // findFragmentById runs.
        shadowOf(Looper.getMainLooper()).idle();

        CashOutDetailFragment detail = (CashOutDetailFragment) host.getSupportFragmentManager()
                .findFragmentById(com.brivinia.soft.vn.smartdealer.R.id.fragment);
        assertEquals(View.VISIBLE, detail.continueButton.getVisibility());
        detail.continueButton.performClick();
        Intent cancel = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityCashOutRemoveRequest.class.getName(), cancel.getComponent().getClassName());
        assertEquals("TX778899", cancel.getStringExtra("transactionId"));

        // The captured intent is reused, so the cancel screen receives exactly the extras the
        // fragment sent.
        ActivityCashOutRemoveRequest remove = Robolectric.buildActivity(ActivityCashOutRemoveRequest.class, cancel).setup().get();
        assertTrue(remove.guideText.getText().toString().contains("TX778899"));
        assertFalse(remove.continueButton.isEnabled());
        remove.otpInput.editText.setText("123456");
        // Only one OTP value, 123456, is checked; the test does not show which other inputs enable
        // the button.
        assertTrue(remove.continueButton.isEnabled());
    }
}
