/*
 * Drives the customer search screen from the home screen. It opens the search through the first
 * row of the rvIcon list, types a phone number, fires the keyboard search action, and checks the
 * request sent and the screen that follows a package tap. The second test searches with an empty
 * field and expects the search bar container to stay visible.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From home, a customer looked up by phone; a package of the result opens the invite for that phone. */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomerFragmentTest {
    @Test
    public void phoneLookupListsPackagesToInvite() {
        DealerApp home = new DealerApp().open();
        // The reply holds one tab, Internet, with one package, id 101. That single tab is what the
        // tab count of 1 checks below, and the one package is the row at adapter position 0.
        home.backend.answer("customer/get-info", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"tab_name\":\"Internet\",\"list_product\":[{\"id\":101,\"name\":\"Fiber 1\",\"price\":\"200000\","
                + "\"summary\":\"fast\",\"sell_channel\":\"1\"}]}]}}");
        home.tapRow(null, R.id.rvIcon, 0);
        SearchCustomerFragment search = (SearchCustomerFragment) home.screen();
        search.binding.tabHeader.edtSearch.setText("0912345678");
        search.binding.tabHeader.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.settle();
        assertTrue(home.backend.request("customer/get-info").contains("phone_number=0912345678"));
        assertEquals(1, search.binding.tabLayout.getTabCount());

        RecyclerView packages = search.getView().findViewById(R.id.rvContent);
        // Measuring and laying out by hand, at 1080 by 1920, makes the list bind its rows.
        // findViewHolderForAdapterPosition(0) gives null for a position with no bound view holder,
        // and the click would then throw.
        packages.measure(0, 0);
        packages.layout(0, 0, 1080, 1920);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRegister).performClick();
        home.settle();
        InviteFragment invite = (InviteFragment) home.screen();
        // The invite screen gets the phone that was searched, not any value from the package JSON.
        assertEquals("0912345678", invite.selectedMsisdn);
    }

    @Test
    public void emptySearchKeepsTheSearchBarForANumber() {
        DealerApp home = new DealerApp().open();
        home.tapRow(null, R.id.rvIcon, 0);
        SearchCustomerFragment search = (SearchCustomerFragment) home.screen();
        // No text was entered and no get-info reply was set, so the action fires on an empty
        // field.
        search.binding.tabHeader.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.settle();
        assertEquals(View.VISIBLE, search.binding.tabHeader.container.getVisibility());
    }
}
