/*
 * Tests the wallet transfer confirm fragment's TransferValidateTask when its answer arrives after
 * the host CashInActivity has gone to the background or been destroyed. Setup stores balances of
 * 500000 in the session preferences, shows the fragment for a 150000 transfer and calls
 * onPreExecute. Each test then drives the activity's lifecycle through the controller and hands
 * onPostExecute a Gson-parsed response, so no request is sent.
 */
package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.brivinia.soft.vn.smartdealer.R;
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

import app.session.SessionManager;

/** Wallet-to-wallet transfer confirm screen: answers that arrive while the screen is away (sending needs HidingUtil). */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferDetailFragmentTest {
    private ActivityController<CashInActivity> controller;
    private WalletTransferDetailFragment.TransferValidateTask transfer;

    @Before
    public void sendATransfer() {
        // Clearing the singleton makes the next getInstance read the preferences written here
        // instead of state left by another test.
        SessionManager.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString("availableBalance", "500000").putString("availableBalancePrepaid", "500000").commit();
        controller = Robolectric.buildActivity(CashInActivity.class).setup();
        WalletTransferDetailFragment detail = new WalletTransferDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("receivePhone", "0988777666");
        arguments.putInt("sumAmount", 150000);
        arguments.putString("walletAccount", "0912000111");
        detail.setArguments(arguments);
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, detail).commitNow();
        // TransferValidateTask is an inner class, so it is created on this fragment instance and
        // answers through it.
        transfer = detail.new TransferValidateTask(new Transaction());
        // onPreExecute runs here, before any lifecycle change, as it would when the transfer is
        // sent.
        transfer.onPreExecute();
    }

    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void aTransferDoneAfterTheScreenWasLeftStillStoresTheNewBalance() {
        controller.pause().stop().destroy(); // e.g. the phone is rotated
        transfer.onPostExecute(new Gson().fromJson("{\"errorCode\":\"00\",\"data\":\"a|350000\"}", Result.class));
        // The stored balance must be the part of data after '|': 500000 minus the 150000 transfer
        // is 350000. It must be saved even though the activity is destroyed.
        assertEquals("350000", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getAvailableBalance2());
    }

    @Test
    public void aRefusalAfterTheScreenWasLeftIsLetGo() {
        controller.pause().stop().destroy();
        // Nothing is asserted; the test passes as long as handling the "99" answer on a destroyed
        // screen throws nothing.
        transfer.onPostExecute(new Gson().fromJson("{\"errorCode\":\"99\"}", Result.class));
    }

    @Test
    public void anOtpAskedWhileTheAppIsInTheBackgroundOpensTheOtpStepOnReturn() {
        controller.pause().stop();
        // The answer arrives while the activity is stopped but not destroyed. The OTP step must be
        // showing once the activity has started and resumed and the looper has run.
        transfer.onPostExecute(new Gson().fromJson("{\"errorCode\":\"00\",\"otpId\":\"77\"}", Result.class));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof InputOtpFragment);
    }
}
