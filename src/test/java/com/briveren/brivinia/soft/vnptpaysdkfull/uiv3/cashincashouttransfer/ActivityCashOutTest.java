/*
 * Drives the cash-out screens under Robolectric, with session preferences, fee rows and the bank
 * list planted in static and stored state by session() before each test builds a screen. The
 * wallet case links a bank through onActivityResult and types amounts. It checks the error text
 * and the continue button against the fee row's range, then expects a dialog that names the bank.
 * The mobile-money case checks the fallback range when no fee row applies. A third case hands a
 * cash-out task its answer while the screen is stopped and expects the OTP screen once it resumes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.config.ApiConstants;
import app.payment.cashout.ui.CashOutFragment;
import app.session.SessionManager;

/**
 * Cash-out from the wallet to a linked bank. The bank's fee row sets the limits; a bank under
 * maintenance stops the cash-out with a notice (the request itself needs HidingUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCashOutTest {
    /**
     * Hands over to BackgroundTasks.finish after every test, so whatever that helper waits on is
     * settled before the next test runs; it may throw InterruptedException.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Before
    public void session() {
        SessionManager.instance = null; // the singleton would keep the previous test's preferences
        // The session holds a balance of 1,000,000 and wallet level "3"; the level is the same as
        // the fee row's walletLevel below.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalancePrepaid", "1000000").putString("walletLevel", "3").commit();
        // One fee row, for bankId 5 at level "3", with a 50,000 minimum and a 2,000,000 maximum
        // per cash-out; the first test probes both sides of this range.
        ApiConstants.transactionFees = new Gson().fromJson("[{\"bankId\":5,\"walletLevel\":\"3\",\"walletAccountType\":1,"
                + "\"minCashOutPerTrans\":50000,\"maxCashOutPerTrans\":2000000,\"numberCashOutFreeByMonth\":3}]",
                new TypeToken<ArrayList<TransactionFee>>() {}.getType());
        Bank bidv = new Bank();
        bidv.setCode("BIDV");
        bidv.setLinkType(4);
        // The bank list is replaced rather than appended to, so it holds exactly this one entry,
        // whose code is the same as the linked bank's code in the first test.
        ApiConstants.banks = new ArrayList<>();
        ApiConstants.banks.add(bidv);
    }

    @Test
    public void bankLimitsApplyAndMaintenanceStopsCashOut() {
        // CASH_OUT_TYPE "WALLET" picks the wallet-to-bank flow; the mobile-money test passes
        // "MOBILEMONEY" instead.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityCashOut.class).putExtra("CASH_OUT_TYPE", "WALLET");
        ActivityCashOut activity = Robolectric.buildActivity(ActivityCashOut.class, open).setup().get();

        // Bank id 5 ties this linked bank to the single fee row planted in session().
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("BIDV");
        bank.setBankId(5);
        bank.setCardNumber("9704181234567890");
        // Simulates the bank picker returning with request code 1 and RESULT_OK, passing the
        // linked bank and processingPayment false.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("walletBankConnected", bank).putExtra("processingPayment", false));

        // 20,000 is below the 50,000 minimum, so continue stays disabled and the minimum message
        // shows; 2,500,000 is above the 2,000,000 maximum; 100,000 falls inside the range.
        activity.cashInput.getUiv3EditText().setText("20000");
        assertFalse(activity.continueButton.isEnabled());
        assertEquals("* Số tiền rút tối thiểu là 50,000 đ", activity.errorText.getText().toString());
        activity.cashInput.getUiv3EditText().setText("2500000");
        assertEquals("* Số tiền rút tối đa là 2,000,000 đ", activity.errorText.getText().toString());
        activity.cashInput.getUiv3EditText().setText("100000");
        assertTrue(activity.continueButton.isEnabled());

        // With a valid amount, continue raises a notice rather than going on, and the dialog's
        // message must mention the bank code.
        activity.continueButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.text_message)).getText().toString().contains("BIDV"));
    }

    @Test
    public void mobileMoneyToWalletKeepsTheDefaultLimitsWithoutFeeRows() {
        // The mobile-money balance of 3,000,000 is above every amount tried, so any refusal below
        // comes from the limit and not from the balance.
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalanceMM", "3000000").putBoolean("hasMM", true).putInt("statusMM", 1).putInt("status", 1).commit();
        ApiConstants.transactionFeesAlt = null; // the transfer fee rows are not loaded yet
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityCashOut.class).putExtra("CASH_OUT_TYPE", "MOBILEMONEY");
        ActivityCashOut activity = Robolectric.buildActivity(ActivityCashOut.class, open).setup().get();

        activity.cashInput.getUiv3EditText().setText("100000");
        assertTrue(activity.continueButton.isEnabled());

        // Loaded rows with none for the user's level keep the 50,000 to 2,000,000 default as well.
        ApiConstants.transactionFeesAlt = new ArrayList<>();
        activity.cashInput.getUiv3EditText().setText("150000");
        assertTrue(activity.continueButton.isEnabled());
        // 2,500,000 exceeds the 2,000,000 default maximum even though the 3,000,000 balance would
        // cover it, so continue turns off.
        activity.cashInput.getUiv3EditText().setText("2500000");
        assertFalse(activity.continueButton.isEnabled());
    }

    @Test
    public void cashOutAskingForOtpWhileTheAppIsInTheBackgroundOpensTheOtpStepOnReturn() {
        // The older cash-out activity hosts the fragment; setup takes it to resumed, so the
        // fragment can be committed at once.
        ActivityController<CashOutActivity> controller = Robolectric.buildActivity(CashOutActivity.class).setup();
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("MB");
        Bundle args = new Bundle();
        args.putInt("sumAmount", 100000);
        args.putSerializable("walletBankConnected", bank);
        CashOutFragment cashOut = new CashOutFragment();
        cashOut.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, cashOut).commitNow();
        // The task is built as an inner instance of the fragment and driven by hand, onPreExecute
        // now and onPostExecute later, with no network call.
        CashOutFragment.CashOutTask task = cashOut.new CashOutTask("100000");
        task.onPreExecute();

        // Stopping the screen before the answer arrives makes the OTP step land while the screen
        // is in the background.
        controller.pause().stop();
        // errorCode "00" with nextStep "OTP" is the answer that should lead to the OTP
        // confirmation screen.
        task.onPostExecute(new Gson().fromJson("{\"errorCode\":\"00\",\"nextStep\":\"OTP\"}", CashOut.class));
        controller.start().resume();
        // Pending fragment transactions are flushed before the check, so work deferred until
        // resume has run.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // The next started activity must be the OTP confirm screen, which shows that the step held
        // while the screen was stopped was carried out on return.
        assertEquals(ActivityCashoutOtpConfirm.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
