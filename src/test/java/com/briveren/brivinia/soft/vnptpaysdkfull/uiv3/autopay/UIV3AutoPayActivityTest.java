/*
 * Robolectric tests of the autopay screens: choosing a service to add to autopay, registering an
 * inquired internet bill, reusing a row view in the registered-bill list, and keeping a picked
 * province on the internet bill form. Each test builds the real activity and idles the main looper
 * so work posted during setup has run. It then clicks views or calls a task's onPostExecute
 * directly with a canned server answer, so no network request is made. The first and third tests
 * write the service config into the "SDK_VnptWallet" preferences before building the activity, so
 * the config is already stored when the screen starts.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.brivinia.soft.vn.smartdealer.R;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import app.BackgroundTasks;
import app.bill.history.InquireFragment;
import app.bill.history.InternetBillHistoryFragment;
import app.bill.history.InternetBillFragment;
import app.config.ApiConstants;
import app.ui.autopay.AutoPayReceiverListFragment;

/**
 * Autopay for bills. The list of registered bills comes from the wallet server (signed with a key from
 * the native HidingUtil); adding a bill offers the services of the cached config and opens the chosen one in
 * autopay mode.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3AutoPayActivityTest {
    /**
     * Four services in one group, stored as the configService string. The chooser is expected to
     * offer only two of them, with the postpaid phone service second, so it shows a filtered list
     * rather than all four entries.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":["
            + "{\"serviceCode\":\"ELECTRIC\",\"serviceName\":\"Tiền điện\"},"
            + "{\"serviceCode\":\"BILLPAYMENT_V2\",\"serviceName\":\"Hoá đơn\"},"
            + "{\"serviceCode\":\"FILM\",\"serviceName\":\"Phim\"},"
            + "{\"serviceCode\":\"POSTPAID_PHONE\",\"serviceName\":\"Di động trả sau\"}]}]}";

    @Test
    public void addingABillOpensTheChosenServiceInAutopayMode() {
        // commit() writes synchronously, unlike apply(), so the value is stored before the
        // activity on the next line is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3AutoPayActivity activity = Robolectric.buildActivity(UIV3AutoPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The click is expected to open an AlertDialog that lists services; ShadowAlertDialog
        // returns the most recently shown one.
        activity.defaultFragment.addBillButton1.performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView services = chooser.getListView();
        assertEquals(2, services.getAdapter().getCount());
        assertEquals("Di động trả sau", services.getAdapter().getItem(1));
        // Index 1 is the postpaid phone entry. Picking it must start UIV3ActivityPostpaid with
        // AUTOPAY set to true, which the shadow records as the next started intent.
        shadowOf(chooser).clickOnItem(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3ActivityPostpaid.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AUTOPAY", false));
    }

    @Test
    public void registeringAnInquiredBillSendsItsPaymentCode() throws InterruptedException {
        // The AUTOPAY extra opens the internet bill screen in autopay mode. It is the same flag
        // the chooser test expects on the intent it starts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3ActivityInternetVNPT.class).putExtra("AUTOPAY", true);
        UIV3ActivityInternetVNPT activity = Robolectric.buildActivity(UIV3ActivityInternetVNPT.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InternetBillFragment tabs = (InternetBillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Tab 1 in the tab fragment's list is the history tab, whose inquiry answer leads to
        // registration.
        InternetBillHistoryFragment history = (InternetBillHistoryFragment) tabs.fragments.get(1);

        // onPostExecute is reached through reflection because this package cannot call it
        // directly. The JSON is a successful answer (responseCode 00) whose customerId is
        // HNI0241234567.
        ReflectionHelpers.callInstanceMethod(history.new InquireTask("HNI", "0241234567", "1", ""), "onPostExecute", ClassParameter.from(String.class,
                "{\"responseCode\":\"00\",\"serviceCode\":\"1\",\"customerId\":\"HNI0241234567\",\"customerName\":\"Nguyễn Văn A\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog starts registration. runOneTask then runs only the next queued
        // main-looper task, after which registerTask must hold its request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();

        // The registered code is the answer's customerId, which joins the province HNI and the
        // number 0241234567 given to the task.
        assertEquals("HNI0241234567", history.registerTask.request.getPhoneNumber());
        BackgroundTasks.finish();
    }

    @Test
    public void aRecycledBillRowShowsNoTitleOfTheBillBeforeAndItsNoAmountNote() throws InterruptedException {
        Robolectric.setupContentProvider(FacebookInitProvider.class); // the list inflates its rows with the SDK's context
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3AutoPayActivity activity = Robolectric.buildActivity(UIV3AutoPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundTasks.finish();
        AutoPayReceiverListFragment list = activity.defaultFragment;
        // Two registered bills: a phone bill with optional 150000, and a bill whose optional
        // amount is 0. The second bill is the one rendered into the reused row.
        list.new ReceiverListTask("").onPostExecute(new Gson().fromJson("{\"errorCode\":\"00\",\"data\":["
                + "{\"serviceName\":\"2\",\"customerCode\":\"0912345678\",\"optional\":\"150000\"},"
                + "{\"serviceName\":\"220\",\"customerCode\":\"PE0123456\",\"optional\":\"0\"}]}", ListReceiverResponse.class));

        // As a scrolled list hands the first row's view back for the second bill.
        AutoPayReceiverListFragment.ReceiverListAdapter adapter = list.new ReceiverListAdapter();
        // Row 0 is inflated fresh. Passing it back as convertView for row 1 means any title or
        // note set for row 0 would remain unless getView resets it.
        View row = adapter.getView(0, null, list.receiverListView);
        row = adapter.getView(1, row, list.receiverListView);

        // The second bill (serviceName 220) is expected to have an empty title, not the first
        // bill's.
        assertEquals("", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        TextView note = row.findViewById(R.id.tvNote);
        // An optional amount of 0 is expected to make tvNote visible with the no-amount text.
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(activity.getString(R.string.tv_no_amount), note.getText().toString());
    }

    @Test
    public void provincePickedForTheInternetBillStaysChosen() {
        // Replaces the static province list so the picker has known positions: 0 is Hà Nội (HNI)
        // and 1 is Đà Nẵng (DNG).
        ApiConstants.provinces = new ArrayList<>();
        ApiConstants.provinces.add(new Province("", "Hà Nội", "HNI"));
        ApiConstants.provinces.add(new Province("", "Đà Nẵng", "DNG"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3ActivityInternetVNPT.class).putExtra("AUTOPAY", true);
        UIV3ActivityInternetVNPT activity = Robolectric.buildActivity(UIV3ActivityInternetVNPT.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InquireFragment inquiry = (InquireFragment) ((InternetBillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).fragments.get(0);

        // The click starts the province search for a result. The test builds that search activity
        // from the recorded intent, because Robolectric does not launch it.
        inquiry.provinceChooser.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        UIV3BillPaymentSearchProvinceActivity picker = Robolectric.buildActivity(UIV3BillPaymentSearchProvinceActivity.class, search.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps position 1, Đà Nẵng.
        picker.provinceList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Returns the picker's result code and intent to the inquiry screen, as if the search had
        // finished.
        shadowOf(activity).receiveResult(search.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The chooser shows the picked name with a prefix, while selectedProvince keeps the bare
        // id DNG.
        assertEquals("VNPT Đà Nẵng", inquiry.provinceChooser.contentText.getText().toString());
        assertEquals("DNG", inquiry.selectedProvince.getProvinceId());
    }
}
