/*
 * Robolectric tests of the top-up activity and of two fragments placed in its fragment container.
 * Each test first clears the session singleton and stores a TOPUP config of three prices in the
 * SDK_VnptWallet preferences. One test checks the amount grid's default and a tap on it. One sends
 * the gateway page a success URL while BackgroundTasks stands in for a slow status server, and
 * checks the dialogs while the reply is still held back. The Contacts provider answers the contact
 * query, so a picked contact's number can be checked in the phone field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;

import com.payment.mobile.soft.sdkfull.ui.topup.TopupFragment;

import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import app.session.SessionManager;
import app.topup.success.TopupWebViewFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The top-up page's amount grid follows the TOPUP price list of the cached service config; the gateway page checks the
 * payment's status without holding the screen; a picked contact's number fills the phone field.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3TopupActivityTest {
    /**
     * Prices 10000, 20000 and 50000 with a 2% wallet promotion, stored as the config value of the
     * TOPUP service.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"TOPUP\",\"config\":"
            + "\"{\\\"listPrice\\\":[\\\"10000\\\",\\\"20000\\\",\\\"50000\\\"],\\\"promotion_wallet\\\":\\\"2\\\"}\"}]}]}";

    @Test
    public void aTappedAmountOfAShortConfigListIsTaken() {
        // Cleared so the new activity does not start with a login left by an earlier test.
        SessionManager.instance = null; // the singleton would keep the previous test's login
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3TopupActivity activity = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TopupFragment topup = activity.topupFragment;
        // With no tap yet, the selected amount is 50000, the last of the three prices.
        assertEquals(50000, topup.selectedAmount);

        // Calls the grid's item-click path for position 0 with the first child as its view, the
        // same as a tap on the first cell.
        topup.mCardValueGrid.performItemClick(topup.mCardValueGrid.getChildAt(0), 0, 0);

        // Position 0 maps to the first config price, 10000.
        assertEquals(10000, topup.selectedAmount);
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        SessionManager.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3TopupActivity activity = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One count is enough, because a single countDown releases every held status check.
        CountDownLatch answer = new CountDownLatch(1);
        // A slow status server: a check is answered once the latch is counted down, or after 3 s.
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "TOPUP1");
        args.putString("paymentType", "TOPUP");
        TopupWebViewFragment page = new TopupWebViewFragment();
        page.setArguments(args);
        // commitNow adds the fragment and creates its views at once, so page.webView can be used
        // on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // A navigation to the gateway's paymentgw/success.html is what starts the payment status
        // check.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the server holds its reply, the page shows only the progress dialog, and the main
        // looper still idles, so the wait does not block the UI thread.
        assertTrue(page.progressDialog.isShowing() && !page.messageDialog.isShowing());

        // Releases the server so each held check is answered.
        answer.countDown();
        // Joining the check threads makes sure none of them runs on after this test ends.
        for (Thread check : checks) {
            check.join();
        }
        // Delivers the status replies posted to the main thread before the test finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedContactFillsThePhone() throws Exception {
        SessionManager.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        // Registered under ContactsContract.AUTHORITY, so the fragment's contact queries reach the
        // Contacts class below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        UIV3TopupActivity activity = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        // Fully qualified because the imported TopupFragment is a different class.
        app.topup.success.TopupFragment topup = new app.topup.success.TopupFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, topup).commitNow();
        BackgroundTasks.finish();

        // Request code 1 with RESULT_OK and the Data URI of row 7 is the result the contact picker
        // would deliver.
        topup.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));

        // "+84 912-345-678" is turned into "0912345678": the +84 prefix becomes 0, and the spaces
        // and hyphens are dropped.
        assertEquals("0912345678", topup.phoneInput.getText().toString());
    }

    /** The phone's contacts: one phone row, which every query gets. */
    public static class Contacts extends ContentProvider {
        /**
         * The URI, projection, selection and sort order are all ignored, so every query gets the
         * same single row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The row's id 7 matches the id at the end of the picked URI. Contact id 3 and the
            // name fill out the Phone columns.
            rows.addRow(new Object[]{7, 3, "Lan", "+84 912-345-678"});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells Robolectric the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
