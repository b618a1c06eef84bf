/*
 * Exercises the order list opened from the home screen and the two screens an order row can lead
 * to. ORDERS is a single-order answer shared by both tests. The first test checks the five channel
 * tabs, that each tab fetches its first page once, the status filter dialog and the detail screen.
 * The trial-dealer test opens the same row into the completion screen and cancels the order with a
 * typed reason.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.detailorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import productlist.fragment.ProductListFragment;

/** From home, the orders by channel, filtered by status, then an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class DetailOrderFragmentTest {
    /**
     * One order with id 55 and status 1; its id is the value the detail and cancel requests are
     * expected to carry.
     */
    static final String ORDERS = "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"55\","
            + "\"status\":\"1\",\"product_name\":\"Fiber 1\",\"phone_number\":\"0912345678\",\"created_at\":\"2026-12-01\",\"channel\":\"2\"}]}}";

    @Test
    public void filteredOrderOpensItsDetail() {
        DealerApp home = new DealerApp().open();
        home.backend.answer("order/get-list", ORDERS).answer("order/get-detail", "{\"success\":true,\"statusCode\":200,"
                + "\"data\":{\"errorCode\":0,\"item\":{\"id\":\"55\",\"status\":\"1\",\"product_name\":\"Fiber 1\","
                + "\"product_id\":\"101\",\"phone_number\":\"0912345678\",\"customer_name\":\"Tran C\",\"channel\":\"2\"}}}");
        home.activity.findViewById(R.id.clOrderTop).performClick();
        home.settle();
        ProductFragment orders = (ProductFragment) home.screen();
        assertEquals(5, orders.binding.tab.getTabCount());
        // Keeps the first tab's fragment, whose channel is 0, so its filter and rows can still be
        // reached after the pager moves to tab 1.
        ProductListFragment all = orders.categoryAdapter.fragments.get(0);
        assertTrue(home.backend.request("order/get-list").contains("channel=0&key_word=&status=0&page=1&page_size=20"));
        // A tab asks for its first page once, else its orders are listed twice.
        orders.binding.viewPagerProduct.setCurrentItem(1, false);
        home.settle();
        // Requests are counted by text instead of fetched with request, because otherwise a second
        // first-page call for channel 1 would go unnoticed.
        assertEquals(1, home.backend.requests.stream().filter(r -> r.contains("get-list?channel=1&key_word=&status=0&page=1&")).count());

        // Clearing the log makes the next get-list lookup find the filtered call rather than the
        // first load.
        home.backend.requests.clear();
        all.getView().findViewById(R.id.clFilter).performClick();
        home.settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Row 1 of the filter dialog's list sets status=1 and reloads from page 1, while channel
        // stays 0.
        home.tapRow(filter.getWindow().getDecorView(), R.id.rvFilters, 1);
        assertTrue(home.backend.request("order/get-list").contains("channel=0&key_word=&status=1&page=1"));

        // Tapping the first order row fetches its detail by order_id and shows
        // DetailOrderFragment, whose code field holds the id.
        home.tapRow(all.getView(), R.id.rvContent, 0);
        assertTrue(home.backend.request("order/get-detail").contains("order_id=55"));
        DetailOrderFragment detail = (DetailOrderFragment) home.screen();
        assertEquals("55", ((TextView) detail.getView().findViewById(R.id.codeOrder).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void trialDealerCancelsAnOrderWithAReason() {
        // The arguments 3 and 2 open the app in the state this test treats as a trial dealer; in
        // it the same row opens OrderCompletionFragment instead of the detail.
        DealerApp home = new DealerApp().open(3, 2);
        home.backend.answer("order/get-list", ORDERS).answer("order/get-detail", "{\"success\":true,\"statusCode\":200,"
                + "\"data\":{\"errorCode\":0,\"item\":{\"id\":\"55\",\"status\":\"1\",\"product_name\":\"Fiber 1\","
                + "\"product_id\":\"101\",\"phone_number\":\"0912345678\",\"customer_name\":\"Tran C\",\"channel\":\"2\",\"category_id\":\"11\"}}}")
                .answer("order/cancel", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"Cancelled\"}}");
        home.activity.findViewById(R.id.clOrderTop).performClick();
        home.settle();
        home.tapRow(null, R.id.rvContent, 0);
        OrderCompletionFragment completion = (OrderCompletionFragment) home.screen();
        assertTrue(home.backend.request("order/get-detail").contains("order_id=55"));

        // labelOne opens the reason dialog, and the typed reason is sent URL-encoded next to the
        // order id.
        completion.binding.labelOne.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edtReason)).setText("Customer moved");
        reason.findViewById(R.id.btnConfirm).performClick();
        home.settle();
        assertTrue(home.backend.request("order/cancel").contains("order_id=55&cancellation_reason=Customer%20moved"));
        assertEquals("Cancelled", DealerApp.toast());
    }
}
