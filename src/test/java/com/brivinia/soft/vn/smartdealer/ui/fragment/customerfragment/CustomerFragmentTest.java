/*
 * Opens the customer list from the home grid and checks listing, filtering and the remind action.
 * openCustomers registers the category list and one customer before tapping, because the screen
 * asks for both as it opens. Rows must be measured and laid out by hand before a ViewHolder can be
 * found. The request log is cleared before each action, so it then holds only the calls that
 * action made.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From home, the customers by category with their expiry, then filtered by phone and expiry date; a row reminds its customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {
    private static DealerApp openCustomers() {
        DealerApp home = new DealerApp().open();
        home.backend.answer("category/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":11,\"display_name\":\"Internet\"}]}}")
                .answer("customer/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":["
                        + "{\"id\":\"9\",\"phone_number\":\"0912345678\",\"product_code\":\"F1\",\"expired_at\":\"2026-12-31\"}]}}");
        // Row 6 of the home icon list opens the customer screen, which fetches its categories and
        // its first page of customers.
        home.tapRow(null, R.id.rvIcon, 6);
        return home;
    }

    @Test
    public void customersAreListedAndFilteredByPhoneAndExpiry() {
        DealerApp home = openCustomers();
        CustomerFragment customers = (CustomerFragment) home.screen();
        // A category answer with one entry yields two tabs on this screen.
        assertEquals(2, customers.binding.tabLayout.getTabCount());
        // The first load asks for category 0, page 1, with a page size of 20.
        assertTrue(home.backend.request("customer/get-list").contains("category=0&page=1&page_size=20"));
        home.settle();
        RecyclerView list = home.activity.findViewById(R.id.rvCustomer);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // this, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("2026-12-31", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvExpiredAt)).getText().toString());

        home.backend.requests.clear();
        customers.binding.secondHeader.edtSearch.setText("0912345678");
        customers.binding.iconView.performClick();
        DatePickerDialog expiry = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is December, and the request carries 31/12/2026
        // URL-encoded as 31%2F12%2F2026.
        expiry.updateDate(2026, 11, 31);
        expiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.settle();
        // The subtitle tap is what sends the filtered request, after both the phone and the date
        // are set.
        customers.binding.subtitleView.performClick();
        home.settle();
        assertTrue(home.backend.request("customer/get-list").contains("phone_number=0912345678&date_expired=31%2F12%2F2026&package=&category=0"));
    }

    @Test
    public void remindSendsTheRowPackageIdThenReloads() {
        DealerApp home = openCustomers();
        home.backend.answer("customer/remind-extend", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"Reminded\"}}");
        home.settle();
        RecyclerView list = home.activity.findViewById(R.id.rvCustomer);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        home.backend.requests.clear();
        // Tapping remind on the row whose id is 9 sends customer_package_id=9, so the row's id is
        // sent as the package id; the list is then fetched again from page 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.allow_remind).performClick();
        home.settle();
        assertTrue(home.backend.request("customer/remind-extend").contains("customer_package_id=9"));
        assertEquals("Reminded", DealerApp.toast());
        assertTrue(home.backend.request("customer/get-list").contains("page=1&page_size=20"));
    }
}
