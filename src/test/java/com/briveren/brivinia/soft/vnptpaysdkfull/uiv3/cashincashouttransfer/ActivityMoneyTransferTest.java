/*
 * Robolectric test of a wallet-to-wallet transfer through to the confirm screen. The session holds
 * a balance of 500,000, a prepaid balance of 400,000, level 3 and the sender's phone. A contact
 * comes back from the picker as JSON, content and amount are typed, and continue's state is read
 * for three amounts. The click starts UIV3WalletTransferIBFTActivity with a bundle. That same
 * intent then builds the confirm activity, and the test reads what its fragment shows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;
import app.transfer.ibft.TransferConfirmFragment;

/** Wallet-to-wallet transfer, from the recipient pick to the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMoneyTransferTest {

    @Before
    public void session() {
        SessionManager.instance = null; // the singleton would keep the previous test's preferences
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalance", "500000").putString("availableBalancePrepaid", "400000")
                .putString("walletLevel", "3").putString("phone", "0912000111").commit();
    }

    @Test
    public void contactAmountAndContentOpenTheConfirmScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityMoneyTransfer.class).putExtra("type", 0);
        ActivityMoneyTransfer activity = Robolectric.buildActivity(ActivityMoneyTransfer.class, open).setup().get();

        // The recipient picker answers with a wallet contact as JSON.
        UIV3Contacts contact = new UIV3Contacts("7", "Nguyen Van B", "0988777666");
        // Request code 102 and the UIV3_CHOSE_CONTACT extra carry the contact as a Gson string, so
        // the activity parses it back. The third constructor argument is the phone number, as the
        // bundle check below shows.
        activity.onActivityResult(102, Activity.RESULT_OK,
                new Intent().putExtra("UIV3_CHOSE_CONTACT", new Gson().toJson(contact)));
        activity.contentInput.getUiv3EditText().setText("tien an");

        activity.cashInput.getUiv3EditText().setText("450000");
        // 450,000 is under the 500,000 balance but over the 400,000 prepaid balance, so the
        // prepaid figure is the one that caps the amount.
        assertFalse("more than the prepaid balance", activity.continueButton.isEnabled());
        activity.cashInput.getUiv3EditText().setText("5000");
        assertFalse("under the 10,000 minimum", activity.continueButton.isEnabled());
        activity.cashInput.getUiv3EditText().setText("150000");
        // 150,000 clears the 10,000 minimum and stays under 400,000.
        assertTrue(activity.continueButton.isEnabled());

        activity.continueButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3WalletTransferIBFTActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("bundle");
        // The amount travels as an int.
        assertEquals(150000, bundle.getInt("sumAmount"));
        assertEquals("tien an", bundle.getString("content"));
        assertEquals("0988777666", ((UIV3Contacts) bundle.getSerializable("contact")).getContactPhoneNumber());
        // walletAccount is the sender's phone from the session, not the recipient's.
        assertEquals("0912000111", bundle.getString("walletAccount"));

        // The confirm screen shows what will be sent (sending it needs HidingUtil).
        UIV3WalletTransferIBFTActivity confirm = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, next).setup().get();
        // Runs the confirm activity's queued main-looper work before the fragment is looked up in
        // R.id.fragment.
        shadowOf(Looper.getMainLooper()).idle();
        TransferConfirmFragment fragment = (TransferConfirmFragment) confirm.getSupportFragmentManager()
                .findFragmentById(com.brivinia.soft.vn.smartdealer.R.id.fragment);
        // The amount is shown with comma grouping and the đ sign, and receivePhone holds the
        // contact's number.
        assertEquals("150,000 đ", fragment.confirmButton.moneyText.getText().toString());
        assertEquals("0988777666", fragment.receivePhone);
    }
}
