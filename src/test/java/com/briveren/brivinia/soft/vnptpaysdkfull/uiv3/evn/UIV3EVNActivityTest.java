/*
 * Drives the electricity screen under Robolectric: a home tile carrying a provider list opens it,
 * and inquiry answers go straight to the inquiry fragment's task. One case expects an unpaid bill
 * to open the bill fragment, with the parsed answer as its argument. One rebuilds the activity and
 * checks that the payment fragment field still points at the fragment in the container after
 * handleAction(0). The last leaves the screen while a province map is still loading and passes if
 * nothing throws. The first two tests plant a cached province map and version before building the
 * screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;

import app.electric.payment.ElectricBillFragment;
import app.electric.payment.EvnInquiryFragment;

/**
 * Electricity. The inquiry is signed with a key from the native HidingUtil, so the test starts from
 * the answer the screen parses: an unpaid bill opens the bill screen with the customer's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3EVNActivityTest {
    /**
     * One provider with status "1" and version "1"; the version is the same as the cached
     * keyEvnVersion that the first two tests store.
     */
    static final String PROVIDERS = "[{\"code\":\"EVN HN\",\"status\":\"1\",\"version\":\"1\"}]";
    /**
     * A successful inquiry answer (responseCode "00") carrying the customer's name and address,
     * the bill amount and the inquiry id that the bill screen should receive.
     */
    static final String ANSWER = "{\"responseCode\":\"00\",\"nameCustomer\":\"Trần Thị B\",\"addressCustomer\":\"Hà Nội\","
            + "\"billAmount\":\"350000\",\"serviceCode\":\"32\",\"serviceProviderCode\":\"EVN_HN\",\"inquireId\":\"INQ-2\"}";

    @Test
    public void unpaidBillOpensTheBillScreen() {
        // A province map of this version is already cached, so none is fetched.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("keyEvnMapProvince", "{\"errorCode\":\"00\",\"data\":[]}").putString("keyEvnVersion", "1").commit();
        HomeItem item = new HomeItem("http://127.0.0.1:9/evn.png", "Tiền điện", "ELECTRIC");
        item.setConfig(PROVIDERS);
        Bundle extras = new Bundle();
        extras.putSerializable("DATA", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3EVNActivity.class).putExtras(extras);
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class, intent).setup().get();
        // Runs the work the screen posted to the main looper during setup, so the payment fragment
        // and its pages exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        EvnInquiryFragment inquiry = (EvnInquiryFragment) activity.electricPaymentFragment.pages.get(0);

        // The request object is only needed to build the task; it carries the customer code being
        // inquired and leaves most other fields empty.
        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "PD0100123456", "", "1", "32", "EVN",
                "", "", "", "", "", "");
        // onPostExecute is called on the test thread with the canned answer, skipping
        // doInBackground and so the signed request.
        inquiry.new InquireTask(request).onPostExecute(ANSWER);
        shadowOf(Looper.getMainLooper()).idle();

        // The bill fragment replaces the payment fragment in the container and carries the parsed
        // answer under "response".
        ElectricBillFragment bill = (ElectricBillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        InquirePartnerElectricResponse shown = (InquirePartnerElectricResponse) bill.getArguments().getSerializable("response");
        assertEquals("Trần Thị B", shown.getNameCustomer());
        assertEquals("350000", shown.getBillAmount());
    }

    @Test
    public void recreatedScreenSurvivesTheActionAfterALogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("keyEvnMapProvince", "{\"errorCode\":\"00\",\"data\":[]}").putString("keyEvnVersion", "1").commit();
        HomeItem item = new HomeItem("http://127.0.0.1:9/evn.png", "Tiền điện", "ELECTRIC");
        item.setConfig(PROVIDERS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3EVNActivity.class).putExtra("DATA", item);
        // A rotation: the fragment manager restores the payment fragment and onCreate adds none.
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The assertion requires electricPaymentFragment to be the restored fragment in the
        // container, not a second instance left outside it.
        activity.handleAction(0);

        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.fragment), activity.electricPaymentFragment);
    }

    @Test
    public void leavingWhileTheProvinceMapLoadsDoesNotCrash() throws Exception {
        // No province map is cached, so the screen fetches one; the user leaves before it arrives.
        CountDownLatch answer = new CountDownLatch(1);
        // slowStatusServer returns the threads it started; they wait on the latch, so the screen
        // is torn down while the fetch is still out.
        List<Thread> loads = BackgroundTasks.slowStatusServer(answer);
        HomeItem item = new HomeItem("http://127.0.0.1:9/evn.png", "Tiền điện", "ELECTRIC");
        item.setConfig(PROVIDERS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3EVNActivity.class).putExtra("DATA", item);
        // The full lifecycle through destroy runs before any answer exists.
        Robolectric.buildActivity(UIV3EVNActivity.class, intent).setup().pause().stop().destroy();

        // Releasing the latch lets the province answer arrive for a destroyed screen; joining
        // every thread and then idling the main looper runs whatever callbacks it posts, and the
        // test fails only if one of them throws.
        answer.countDown();
        for (Thread load : loads) {
            load.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
