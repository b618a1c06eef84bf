/*
 * Robolectric tests of the scheduled phone top-up screen and of the registered-numbers list that
 * opens it. The open helper builds the screen from an intent, taking the place of the list row or
 * the new-number entry that would start it, and each test then checks the fields the screen shows
 * or what one click does. The last test drives the settings screen's list tab and feeds the list's
 * receiver task a parsed answer directly, so no request is made.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.BackgroundTasks;
import app.autopay.ui.AutopayListFragment;

/** Scheduled top-up of a phone, opened from the list of registered numbers or for a new one. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityAutoPayNapTienDinhKyTest {
    /**
     * The intent's extras are set by the caller and only its target class is filled in here, so
     * each test states exactly what the screen receives.
     */
    private UIV3ActivityAutoPayNapTienDinhKy open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), UIV3ActivityAutoPayNapTienDinhKy.class);
        UIV3ActivityAutoPayNapTienDinhKy activity = Robolectric.buildActivity(UIV3ActivityAutoPayNapTienDinhKy.class, intent).setup().get();
        // Runs the work the screen posted while it was being set up, so the views hold their final
        // text before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void registeredNumberOpensInChangeModeWithItsAmount() {
        // As the registered-numbers list opens it for an entry whose optional is "50000|Dưới ngưỡng".
        UIV3ActivityAutoPayNapTienDinhKy activity = open(new Intent().putExtra("package_list", "2")
                .putExtra("is_change", true).putExtra("phone_number", "0912345678").putExtra("amount", "50000").putExtra("id", 7));

        // Spaces are removed before comparing because the phone field may show the number split
        // into groups.
        assertEquals("0912345678", activity.phoneEdit.getText().toString().replaceAll(" ", ""));
        // The amount extra "50000" becomes the int 50000 held as the selected amount.
        assertEquals(50000, activity.selectedAmount);
        // With is_change true the screen shows only the change button, and continue is hidden.
        assertEquals(View.GONE, activity.continueButton.getVisibility());
        assertEquals(View.VISIBLE, activity.changeButton.getVisibility());
    }

    @Test
    public void invalidNumberIsRefusedBeforeAnyRequest() {
        // The package_list extra "3" picks the promotion-day schedule, whose description is
        // asserted next.
        UIV3ActivityAutoPayNapTienDinhKy activity = open(new Intent().putExtra("package_list", "3"));
        assertEquals("Tự động nạp tiền vào tài khoản điện thoại khi có khuyến mãi (ngày vàng)", activity.timeContent.getText().toString());

        // A four-digit number fails the phone check, so the click only shows the inline warning.
        activity.phoneEdit.setText("0123");
        activity.continueButton.performClick();

        assertEquals(View.VISIBLE, activity.warningText.getVisibility());
        assertEquals("Số điện thoại không hợp lệ", activity.warningText.getText().toString());
    }

    @Test
    public void aRecycledListRowShowsNoAmountOfTheNumberBefore() throws InterruptedException {
        Robolectric.setupContentProvider(FacebookInitProvider.class); // the list inflates its rows with the SDK's context
        UIV3AutoPaySettingActivity activity = Robolectric.buildActivity(UIV3AutoPaySettingActivity.class).setup().get();
        activity.tab2Layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Called before the list is given data, after the tab click and the idle have run.
        BackgroundTasks.finish();
        AutopayListFragment list = (AutopayListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The task's result handler is called directly with errorCode "00" and two entries: the
        // first has an amount and a status in its optional field, and the second has "0".
        list.new ReceiverListTask("").onPostExecute(new Gson().fromJson("{\"errorCode\":\"00\",\"data\":["
                + "{\"serviceName\":\"33\",\"customerCode\":\"0912345678\",\"optional\":\"50000|Dưới ngưỡng\"},"
                + "{\"serviceName\":\"33\",\"customerCode\":\"0987654321\",\"optional\":\"0\"}]}", ListReceiverResponse.class));

        // As a scrolled list hands the first row's view back for the second number.
        View row = list.receiverAdapter.getView(0, null, list.listView);
        // The first row's view is passed back as the convertView for position 1, the way a
        // ListView recycles rows while scrolling.
        row = list.receiverAdapter.getView(1, row, list.listView);

        assertEquals("SĐT: 0987654321", ((TextView) row.findViewById(R.id.tittle)).getText().toString());
        // Money, time and image must all come back empty, so nothing from the 50000 row stays on
        // the row of the number whose optional is "0".
        assertEquals("", ((TextView) row.findViewById(R.id.text_money)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.text_time)).getText().toString());
        assertNull(((ImageView) row.findViewById(com.telviren.idg.sdk.R.id.image)).getDrawable());
    }
}
