/*
 * Drives the commission tab of a logged-in DealerApp through Robolectric: it gives app.backend
 * JSON for each endpoint, switches the main pager, lets app.backend.settle() run the pending work,
 * then reads the shown fragment from the tab's NavHostFragment. The history screen is reached only
 * by clicking the commission screen's title, so each test that needs it goes through the
 * commission screen first. The sales policy test instead switches to pager page 3 and checks the
 * address its web view loads.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.host.CommissionHostFragment;
import app.ui.host.PersonalFragment;

/** The commission tab: totals, the commission history it opens, and the sales policy page of the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class CommissionFragmentTest {

    private DealerApp app;

    @Before
    public void start() {
        app = new DealerApp().loggedInDealer();
    }

    /**
     * The Navigation component makes the fragment at the current destination the primary
     * navigation fragment of the host's child manager, so this returns the screen now on show.
     */
    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabShowsTotalsThenHistory() {
        app.backend.answer("commision/get-commision", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{"
                + "\"waiting_order\":\"4\",\"success_order\":\"9\",\"commission\":\"150000\",\"balance\":\"20000\","
                + "\"commission_history\":[{\"order_id\":\"A12\",\"order_value\":\"120000\",\"commission\":\"15000\"},{}]}}}");
        app.backend.answer("commision/get-commision-history", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{},{},{}]}}");
        // Page 1 of the pager holds the commission host; passing false makes the switch immediate,
        // with no scroll animation.
        app.activity.binding.pager.setCurrentItem(1, false);
        app.backend.settle();
        NavHostFragment host = ((CommissionHostFragment) app.activity.pagerAdapter.getFragment(1)).navHost;
        assertTrue(app.backend.request("commision/get-commision").startsWith("/api/web/index.php/commision/get-commision "));
        CommissionFragment commission = (CommissionFragment) current(host);
        assertEquals("4", commission.binding.secondButton.configView.getText().toString());
        assertEquals("Order waiting payment", ((TextView) commission.binding.secondButton.findViewById(R.id.tvButton)).getText().toString());
        assertEquals("9", commission.binding.thirdButton.configView.getText().toString());
        // Two rows, because the empty second object in commission_history is still listed.
        assertEquals(2, commission.historyAdapter.getData().size());
        View row = commission.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("A12", ((TextView) row.findViewById(R.id.tvOrder)).getText().toString());
        // The row's commission 15000 is shown grouped by thousands with a dot, as 15.000, followed
        // by the currency text.
        assertEquals("15.000" + app.activity.getString(R.string.text_vnd),
                ((TextView) row.findViewById(R.id.tvCommission)).getText().toString());

        commission.binding.titleView.performClick();
        app.backend.settle();
        assertEquals(R.id.historyCommissionFragment, host.getNavController().getCurrentDestination().getId());
        // Opening the history sends every filter empty, page 1 and a page size of 30.
        assertTrue(app.backend.request("get-commision-history").contains(
                "?time_from=&time_to=&page=1&page_size=30&order_id=&member_id="));
        GarleVoFragment history = (GarleVoFragment) current(host);
        assertEquals(3, history.adapter.getData().size());

        // A search by order id starts again at page 1 and replaces the list.
        app.backend.answer("commision/get-commision-history", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{}]}}");
        // The spaces around A12 are trimmed before it reaches order_id, and the search key on the
        // keyboard fires the query.
        history.binding.summaryBinding.edtSearch.setText(" A12 ");
        history.binding.summaryBinding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.backend.settle();
        assertTrue(app.backend.requests.get(app.backend.requests.size() - 1).contains("page=1&page_size=30&order_id=A12&"));
        assertEquals(1, history.adapter.getData().size());
    }

    /**
     * Opens the date dialog by clicking icon, sets a day in March 2026 (DatePicker months count
     * from 0, so 2 is March), confirms with the positive button, and idles the main looper so the
     * work posted by the dialog has run before the caller checks the fields.
     */
    private static void pick(GarleVoFragment history, View icon, int day) {
        icon.performClick();
        history.datePicker.updateDate(2026, 2, day);
        history.datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An end date refused for being before the start does not bound the next start date. */
    @Test
    public void refusedEndDateDoesNotBlockALaterStart() {
        app.backend.answer("commision/get-commision", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{}}}");
        app.backend.answer("commision/get-commision-history", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[]}}");
        app.activity.binding.pager.setCurrentItem(1, false);
        app.backend.settle();
        NavHostFragment host = ((CommissionHostFragment) app.activity.pagerAdapter.getFragment(1)).navHost;
        ((CommissionFragment) current(host)).binding.titleView.performClick();
        app.backend.settle();
        GarleVoFragment history = (GarleVoFragment) current(host);

        // Start 10 March is accepted; end 5 March is before it and refused, so time_to stays
        // empty; a new start of 8 March is then shown as 8/3/2026, day first and month not padded.
        pick(history, history.binding.avatarIcon, 10);
        pick(history, history.binding.badgeIcon, 5);
        assertEquals("", history.request.getTimeTo());
        pick(history, history.binding.avatarIcon, 8);
        assertEquals("8/3/2026", history.binding.edtDateFrom.getText().toString());
    }

    @Test
    public void salesPolicyPageOpensFromThePersonalTab() {
        // Page 3 of the pager holds the personal tab.
        app.activity.binding.pager.setCurrentItem(3, false);
        app.backend.settle();
        NavHostFragment host = ((PersonalFragment) app.activity.pagerAdapter.getFragment(3)).navHost;
        app.activity.findViewById(R.id.tvPolicySale).performClick();
        app.backend.settle();
        assertEquals(R.id.policySaleFragment, host.getNavController().getCurrentDestination().getId());
        WebView page = app.activity.findViewById(R.id.wvPolicySale);
        // The page comes from under the same /api/web/index.php path as the API calls, with type=2
        // in the query.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/api/web/index.php/smart-dealer/commision?type=2"));
    }
}
