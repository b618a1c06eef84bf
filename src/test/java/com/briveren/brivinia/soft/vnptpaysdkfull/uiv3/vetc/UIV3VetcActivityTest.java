/*
 * Tests the toll-account top-up screen by starting from its inquiry answer instead of a live
 * request. Each test opens UIV3VetcActivity with a HomeItem and idles the main looper so its
 * fragment is in place. It then passes a canned JSON answer straight to InquireTask.onPostExecute.
 * The nested options status picks the branch: "1" must replace the fragment with
 * ElectricCashInFragment carrying the payment code, and "0" must show the refusal dialog and leave
 * the inquiry fragment where it is.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vetc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.electric.cashin.ElectricCashInFragment;

/**
 * VETC toll-account top-up. The account inquiry is signed with a key from the native HidingUtil, so
 * the test starts from its answer: an active account goes on to the top-up, an inactive one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VetcActivityTest {
    /**
     * The screen reads its HomeItem from the DATA extra. setup() runs create through resume, and
     * idling the main looper runs queued work, such as fragment transactions, before the test
     * reaches activity.fragment.
     */
    private UIV3VetcActivity open() {
        Bundle extras = new Bundle();
        extras.putSerializable("DATA", new HomeItem("http://127.0.0.1:9/vetc.png", "VETC", "VETC"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3VetcActivity.class).putExtras(extras);
        UIV3VetcActivity activity = Robolectric.buildActivity(UIV3VetcActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The answer always has responseCode "00". options is itself a JSON string, so its inner
     * quotes are escaped twice: for status "1" the options value reads {"status":"1"}.
     */
    private static String answer(String status) {
        return "{\"responseCode\":\"00\",\"paymentCode\":\"51A12345\",\"billAmount\":\"200000\",\"nameCustomer\":\"F\",\"options\":\"{\\\"status\\\":\\\"" + status + "\\\"}\"}";
    }

    /**
     * Only handed to the InquireTask constructor; the task is never executed, and just its
     * onPostExecute runs.
     */
    private static final InquirePartnerElectricRequest REQUEST =
            new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "51A12345", "", "1", "43", "VETC", "", "", "", "", "", "");

    @Test
    public void activeAccountGoesToTopUp() {
        UIV3VetcActivity activity = open();
        // InquireTask is an inner class, so it is built on the activity's own fragment and acts on
        // that fragment's state.
        activity.fragment.new InquireTask(REQUEST).onPostExecute(answer("1"));
        shadowOf(Looper.getMainLooper()).idle();

        ElectricCashInFragment topUp = (ElectricCashInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The top-up fragment must receive the answer's paymentCode, 51A12345, as its customerId
        // argument.
        assertEquals("51A12345", topUp.getArguments().getString("customerId"));
    }

    @Test
    public void inactiveAccountIsRefused() {
        UIV3VetcActivity activity = open();
        activity.fragment.new InquireTask(REQUEST).onPostExecute(answer("0"));
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal is read from the text_message view of the latest dialog, so any dialog shown
        // after it would break this check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tài khoản đang ở trạng thái không hoạt động", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        // A refused account must leave the inquiry fragment in the container instead of replacing
        // it.
        assertEquals(activity.fragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }
}
