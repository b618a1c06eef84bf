/*
 * Drives the transaction-history screens under Robolectric. The filter case opens the filter
 * screen from the history, unticks two options, sends the result back and checks the range text
 * the history shows. The other cases build a history item in a bundle and open a detail activity,
 * then check which fragment it puts in the container and what that fragment shows. historyBundle
 * and detailOf build the item and the detail screen for those cases.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/**
 * The history's filter screen opens on this month, returns the groups and states left ticked, and
 * the history shows the filtered range; an item opens the detail screen of its kind. The history list itself comes from the wallet server, whose
 * request is signed with a key of the native HidingUtil, so it is not loaded here.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3HistoryActivityTest {
    /**
     * BackgroundTasks.finish runs after every test, before the next one starts.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void filterScreenReturnsTheChosenFilterAndRange() {
        UIV3HistoryActivity history = Robolectric.buildActivity(UIV3HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.ivFilter).performClick();
        // The click must start the filter screen, whose TIME_START extra falls on the first day of
        // the current month.
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(UIV3ActivityFilterHistory.class.getName(), open.getComponent().getClassName());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(open.getLongExtra("TIME_START", 0));
        assertEquals(1, first.get(Calendar.DAY_OF_MONTH));

        // The filter screen is built from the very intent the history started, so it receives the
        // same range.
        UIV3ActivityFilterHistory filter = Robolectric.buildActivity(UIV3ActivityFilterHistory.class, open).setup().get();
        // Every group and state starts ticked; the user unticks cash-out and failed.
        filter.findViewById(R.id.rlCashout).performClick();
        filter.findViewById(R.id.rlFail).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails the check instead of passing by default.
        assertTrue(result.getBooleanExtra("IS_CASHIN", false));
        assertFalse(result.getBooleanExtra("IS_CASHOUT", true));
        assertTrue(result.getBooleanExtra("IS_SUCCESS", false));
        assertFalse(result.getBooleanExtra("IS_FAIL", true));

        // Hands the filter's result back to the history as if the filter screen had returned.
        shadowOf(history).receiveResult(open, Activity.RESULT_OK, result);
        Calendar now = Calendar.getInstance();
        String month = String.format(Locale.US, "%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        // On the first of the month the range is a single day, "Ngày 01/MM/YYYY"; otherwise it
        // runs from the first to today, so on day 15 of month 3 it reads "Từ 01/03/YYYY đến
        // 15/03/YYYY".
        String expected = now.get(Calendar.DAY_OF_MONTH) == 1 ? "Ngày 01/" + month
                : String.format(Locale.US, "Từ 01/%s đến %02d/%s", month, now.get(Calendar.DAY_OF_MONTH), month);
        assertEquals(expected, ((TextView) history.findViewById(R.id.tvContentFilter)).getText().toString());
        // The filter bar must be visible once a filter is applied.
        assertTrue(history.findViewById(R.id.rlFilter).isShown());
    }

    /**
     * Builds one TransactionHistory of the given type and detail, with a fixed id, amounts of
     * 150,000, a fee of 0 and status "0", and stores it under "history".
     */
    private static android.os.Bundle historyBundle(String type, String detail) {
        TransactionHistory item = new TransactionHistory();
        item.setId("TX1");
        item.setType(type);
        item.setDetail(detail);
        item.setAmount("150000");
        item.setFinalAmount("150000");
        item.setFee("0");
        item.setTransactionStatus("0");
        item.setCreateDate("2026-12-15 10:20:30");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("history", item);
        return bundle;
    }

    /**
     * Opens the detail activity with the bundle under the "bundle" extra, runs the posted work,
     * and returns whatever fragment sits in the container.
     */
    private static androidx.fragment.app.Fragment detailOf(String type, String detail) {
        UIV3HistoryActivityDetail detailScreen = Robolectric.buildActivity(UIV3HistoryActivityDetail.class,
                new Intent().putExtra("bundle", historyBundle(type, detail))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detailScreen.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void detailOpensTheScreenOfItsKind() {
        // A PAYMENT item whose detail has three '#'-separated fields gets the service detail
        // fragment; a CASH_IN item with an empty detail gets the general one.
        assertTrue(detailOf("PAYMENT", "3#0912345678#Vinaphone") instanceof app.transaction.detail.ServiceTransactionDetailFragment);
        assertTrue(detailOf("CASH_IN", "") instanceof app.history.detail.TransactionDetailFragment);
    }

    @Test
    public void internalTransferWithoutContentOpensItsDetail() {
        // The detail is empty and the description has two '#'-separated parts; the only check is
        // that the fragment built its view.
        android.os.Bundle bundle = historyBundle("TRANSFER_FROM_INTERNAL_ACCOUNT", "");
        ((TransactionHistory) bundle.getSerializable("history")).setDescription("VNPT Pay#Nguyen Van A");
        UIV3HistoryActivityDetail detailScreen = Robolectric.buildActivity(UIV3HistoryActivityDetail.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detailScreen.getSupportFragmentManager().findFragmentById(R.id.fragment).getView() != null);
    }

    @Test
    public void backupItemWithoutDetailOpensItsScreen() {
        android.os.Bundle bundle = historyBundle("CASH_IN", null);
        // The flag is stored as a Serializable Boolean, next to a CASH_IN item whose detail is
        // null.
        bundle.putSerializable("fromBackUp", true);
        UIV3HistoryActivityDetailForBackup detailScreen = Robolectric.buildActivity(UIV3HistoryActivityDetailForBackup.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The backup detail screen must still choose the general detail fragment.
        assertTrue(detailScreen.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof app.history.detail.TransactionDetailFragment);
    }

    @Test
    public void serviceDetailShowsTheSupplierOfTheDetail() {
        androidx.fragment.app.Fragment detail = detailOf("PAYMENT", "3#0912345678#Vinaphone#TX9");
        // The supplier label must show the third '#'-separated field of the detail.
        assertEquals("Vinaphone", ((TextView) detail.getView().findViewById(R.id.tvSupplier)).getText().toString());
    }
}
