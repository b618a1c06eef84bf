/*
 * Robolectric tests of cash-in to the wallet: the amount screen with a linked bank, the amount
 * length limit, which banks the source chooser lists, what the chooser returns, and a
 * card-creation failure that arrives after the screen has closed. @Before resets the session
 * singleton, stores a balance and wallet level, and puts one linked VCB bank in the static
 * ApiConstants.banks. Background results are fed by calling the tasks' onPostExecute directly, and
 * the screens that would open are read from the shadow's started intents.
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
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.google.gson.Gson;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ApiConstants;
import app.payment.callbacks.CashInFragment;
import app.payment.callbacks.CashInIntroFragment;
import app.session.SessionManager;

/** Cash-in to the wallet from a linked bank, up to the confirm screen (the request itself needs HidingUtil). */
@RunWith(RobolectricTestRunner.class)
public class ActivityCashInTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Before
    public void session() {
        SessionManager.instance = null; // the singleton would keep the previous test's preferences
        // commit() writes synchronously, so the rebuilt SessionManager reads these values. The
        // 300000 balance is what the first test expects to see on screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalancePrepaid", "300000").putString("walletLevel", "2").commit();
        Bank vcb = new Bank();
        vcb.setCode("VCB");
        // Link type 1, the same value the bank helper below gives every bank.
        vcb.setLinkType(1);
        ApiConstants.banks = new ArrayList<>();
        ApiConstants.banks.add(vcb);
    }

    @Test
    public void linkedBankAmountOpensConfirmDetail() {
        // CASHIN_TYPE WALLET is the mode used by both ActivityCashIn tests and the chooser test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityCashIn.class).putExtra("CASHIN_TYPE", "WALLET");
        ActivityCashIn activity = Robolectric.buildActivity(ActivityCashIn.class, open).setup().get();
        // The stored balance 300000 is expected to be shown with comma grouping and the đ suffix.
        assertEquals("300,000 đ", ((android.widget.TextView) activity.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvBalance)).getText().toString());

        // The money source chooser answers with the linked bank.
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("VCB");
        bank.setBankId(5);
        bank.setCardNumber("9704001234567890");
        // Request code 1, with bankType BANKCONNECTED, the bank in walletBankConnected and
        // processingPayment false.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bankType", "BANKCONNECTED")
                .putExtra("walletBankConnected", bank).putExtra("processingPayment", false));

        // 5000 is expected to be rejected (button disabled, error shown), while 100000 below is
        // accepted.
        activity.cashInput.getUiv3EditText().setText("5000");
        assertFalse(activity.continueButton.isEnabled());
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());

        activity.cashInput.getUiv3EditText().setText("100000");
        // Idles before the enabled check so anything the text change posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.continueButton.isEnabled());
        // Robolectric's activity reports no focus of its own; on a device the amount field has it.
        shadowOf(activity).setCurrentFocus(activity.cashInput.getUiv3EditText());
        activity.continueButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCashinCashoutDetail.class.getName(), next.getComponent().getClassName());
        // The confirm screen is expected to receive the amount 100000 as an int, the source type,
        // payment type CASHIN and the bank object.
        assertEquals(100000, next.getIntExtra("sumAmount", 0));
        assertEquals("BANKCONNECTED", next.getStringExtra("bankType"));
        assertEquals("CASHIN", next.getStringExtra("paymentType"));
        assertEquals("VCB", ((WalletBankCustom) next.getSerializableExtra("walletBankConnected")).getCode());

        // The detail screen is built from that same intent and must show the title Nạp tiền and
        // the total 100,000 đ.
        ActivityCashinCashoutDetail detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, next).setup().get();
        assertEquals("Nạp tiền", ((android.widget.TextView) detail.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvTitle)).getText().toString());
        assertEquals("100,000 đ", ((android.widget.TextView) detail.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvTotal)).getText().toString());
    }

    @Test
    public void linkedBankPastedLongAmountIsCutToEightDigits() {
        // CashInActivity only hosts the fragment. commitNow attaches it at once, so its views
        // exist before text is set.
        CashInActivity host = Robolectric.buildActivity(CashInActivity.class).setup().get();
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("VCB");
        bank.setBankId(5);
        Bundle args = new Bundle();
        args.putSerializable("walletBankConnected", bank);
        CashInFragment cashIn = new CashInFragment();
        cashIn.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(com.brivinia.soft.vn.smartdealer.R.id.fragment, cashIn).commitNow();

        // Eleven digits are pasted. Only the first eight, 12345678, are kept, and they are shown
        // grouped as 12,345,678.
        cashIn.amountInput.setText("12345678901");
        assertEquals("12,345,678", cashIn.amountInput.getText().toString());
    }

    /**
     * Builds a bank with the given code and link type 1.
     */
    static Bank bank(String code) {
        Bank bank = new Bank();
        bank.setCode(code);
        bank.setLinkType(1);
        return bank;
    }

    @Test
    public void linkedCardLeavesTheOtherBanksInTheChooser() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityCashIn.class).putExtra("CASHIN_TYPE", "WALLET");
        ActivityCashIn activity = Robolectric.buildActivity(ActivityCashIn.class, open).setup().get();

        // The user's only linked source is a card; the full list holds two banks and a card network.
        activity.new FilterBanksTask(new ArrayList<>(Arrays.asList(bank("VISA"))))
                .onPostExecute(new ArrayList<>(Arrays.asList(bank("VCB"), bank("BIDV"), bank("VISA"))));

        // The filter result starts the chooser. The linked card VISA is removed, leaving VCB and
        // BIDV in input order as bankListOther.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCashInChoseMoneySource.class.getName(), chooser.getComponent().getClassName());
        List<Bank> other = (List<Bank>) chooser.getSerializableExtra("bankListOther");
        assertEquals(2, other.size());
        assertEquals("VCB", other.get(0).getCode());
        assertEquals("BIDV", other.get(1).getCode());
    }

    @Test
    public void chooserReturnsTheTappedLinkedAccount() {
        // The linked banks arrive as an extra, alongside an empty other-bank list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityCashInChoseMoneySource.class)
                .putExtra("bankListConnected", new ArrayList<>(Arrays.asList(bank("VCB"), bank("BIDV"))))
                .putExtra("bankListOther", new ArrayList<Bank>()).putExtra("CASHIN_TYPE", "WALLET");
        ActivityCashInChoseMoneySource chooser = Robolectric.buildActivity(ActivityCashInChoseMoneySource.class, open).setup().get();

        // The account list arrives with two linked accounts (status 3).
        WalletBankCustom vcb = new Gson().fromJson("{\"code\":\"VCB\",\"bankId\":5,\"status\":3}", WalletBankCustom.class);
        WalletBankCustom bidv = new Gson().fromJson("{\"code\":\"BIDV\",\"bankId\":6,\"status\":3}", WalletBankCustom.class);
        // Feeding the account list through onPostExecute fills the linked list that the listener
        // picks from.
        chooser.new LoadBankListTask().onPostExecute(new ArrayList<>(Arrays.asList(vcb, bidv)));

        // Selecting BIDV is expected to set a result naming it and to finish the chooser.
        chooser.connectedBankListener.select(bidv);

        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("BANKCONNECTED", result.getStringExtra("bankType"));
        assertEquals("BIDV", ((WalletBankCustom) result.getSerializableExtra("walletBankConnected")).getCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void createCardFailureAfterTheUserHasGoneBackIsLetGo() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CashInIntroduceFromNotificationActivity.class)
                .putExtra("CALL_FROM_NOTIFICATION_LIST", true);
        ActivityController<CashInIntroduceFromNotificationActivity> controller =
                Robolectric.buildActivity(CashInIntroduceFromNotificationActivity.class, open).setup();
        // onPreExecute runs now, as it would when the task starts. onPostExecute is held back
        // until the screen has been destroyed.
        CashInIntroFragment.CreateCardTask createCard = controller.get().introFragment.new CreateCardTask(1, "0912345678", "Binh", "001");
        createCard.onPreExecute();

        // Back press followed by the full lifecycle teardown, so the fragment's activity is
        // already destroyed when the answer arrives. The test passes only if nothing throws.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The failure arrives after the screen is gone: it is let go instead of crashing on a dialog for no screen.
        createCard.onPostExecute(new Gson().fromJson("{\"errorCode\":\"99\"}", PrePaidCardInfoResult.class));
    }
}
