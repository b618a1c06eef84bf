/*
 * Robolectric test of a transfer to a card. The session holds 100,000 in both balance keys, wallet
 * level 3 and user id 42. The test returns a recent card to the screen through onActivityResult,
 * fills in content and an amount of 300,000, and expects continue to be enabled. The shortfall
 * shows only on click, as a dialog whose positive button opens ActivityCashIn with
 * processingPayment set and closes the dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;

/** Transfer to a card (IBFT). The recipient comes from the recent-card list; the balance check runs before the request. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMoneyTransferCardNewTest {

    @Before
    public void session() {
        SessionManager.instance = null; // the singleton would keep the previous test's preferences
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalance", "100000").putString("availableBalancePrepaid", "100000")
                .putString("walletLevel", "3").putString("userid", "42").commit();
    }

    @Test
    public void amountOverBalanceOffersCashIn() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityMoneyTransferCardNew.class).putExtra("sendWalletAccountType", 1);
        ActivityMoneyTransferCardNew activity = Robolectric.buildActivity(ActivityMoneyTransferCardNew.class, open).setup().get();

        TransferIBFTBank card = new TransferIBFTBank();
        card.userAccount = "9704123412341234";
        card.receiveFullName = "TRAN THI C";
        card.receiveBankName = "VCB";
        // Request code 100 with the TransferIBFTBank under "bank" acts as the recent-card list's
        // answer. The card's public fields are set directly.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("bank", card));
        activity.contentInput.getUiv3EditText().setText("tra no");
        activity.amountInput.getUiv3EditText().setText("300000");
        // Runs work queued on the main looper, so the screen's reaction to the typed text has
        // happened before the button is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Continue is enabled although 300,000 is three times the 100,000 balance. The balance is
        // not part of this rule and is checked only on click.
        assertTrue(activity.continueButton.isEnabled());

        activity.continueButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog follows the click instead of the next step, and its text is matched only on the
        // fragment "không đủ".
        assertTrue(((TextView) dialog.findViewById(R.id.text_message)).getText().toString().contains("không đủ"));

        dialog.findViewById(R.id.button_positive).performClick();
        // getNextStartedActivity returns the intent the activity started, here the one fired by
        // the positive button.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCashIn.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("processingPayment", false));
        // The same click also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
