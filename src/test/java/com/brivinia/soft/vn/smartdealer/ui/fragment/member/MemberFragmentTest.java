/*
 * Walks the members screen of the home tab for a logged-in dealer. The list opens a member's
 * detail, whose activity history becomes a two-line chart, and the detail opens the info page.
 * Other tests turn on the collaborator tabs through a static AppConfig value and check that each
 * tab and a keyword search send their own list query. They also check that an empty list and an
 * empty search show different messages. Each test registers answers, navigates home then to
 * members, and settles before reading the screen.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberinfo.InfoMemberFragment;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.enums.AppConfig;

/** Members of the home tab: the list, a member's detail with its activity chart, and the member's info page. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    /**
     * Rebuilt for every test by start() as a logged-in dealer.
     */
    private DealerApp app;

    @Before
    public void start() {
        app = new DealerApp().loggedInDealer();
    }

    @Test
    public void listOpensDetailChartThenInfo() {
        // Two members with ids 7 and 8, so the adapter is expected to hold two rows.
        app.backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"7\",\"fullname\":\"Le Van A\",\"ref_code\":\"R7\",\"type\":2},"
                + "{\"id\":\"8\",\"fullname\":\"Tran Thi B\",\"ref_code\":\"R8\",\"type\":4}]}}");
        // Detail of member 7. Its activity_history has two series over two labels, click with 4
        // and 6 and order with 1 and 2, which become the chart's two data sets.
        app.backend.answer("member/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{"
                + "\"detail\":{\"id\":\"7\",\"fullname\":\"Le Van A\",\"group_name\":\"CTV\",\"ref_code\":\"R7\","
                + "\"join_date\":\"01/02/2024\",\"phone_number\":\"0912345678\",\"email\":\"a@b.vn\",\"status\":\"2\","
                + "\"total_click\":\"15\",\"success_order\":\"3\"},"
                + "\"activity_history\":{\"label\":[\"01/05\",\"02/05\"],"
                + "\"data\":[{\"name\":\"click\",\"data\":[4,6]},{\"name\":\"order\",\"data\":[1,2]}]}}}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_member);
        app.backend.settle();
        // The first page of 20, with an empty keyword and an empty status.
        assertTrue(app.backend.request("member/get-list").startsWith(
                "/api/web/index.php/member/get-list?keyword=&page=1&page_size=20&status="));
        MemberFragment members = (MemberFragment) app.screen();
        assertEquals(2, members.memberAdapter.getData().size());

        // Calling the adapter's click listener for position 0 stands in for a tap on the first
        // row, member 7.
        members.memberAdapter.getOnItemClickListener().onItemClick(members.memberAdapter, null, 0);
        app.backend.settle();
        assertEquals(R.id.detailMemberFragment, app.homeNav().getCurrentDestination().getId());
        assertTrue(app.backend.request("member/get-detail").contains("member_id=7"));
        DetailMemberFragment detail = (DetailMemberFragment) app.screen();
        assertEquals("Le Van A", detail.binding.toolbar.titleText.getText().toString());
        LineData chart = detail.binding.chart.getData();
        assertEquals(2, chart.getDataSetCount());
        // Each series' second point is the second entry of its data array: 6 for click and 2 for
        // order.
        assertEquals(6f, ((LineDataSet) chart.getDataSetByIndex(0)).getValues().get(1).getY(), 0f);
        assertEquals(2f, ((LineDataSet) chart.getDataSetByIndex(1)).getValues().get(1).getY(), 0f);

        // fourthLabel opens the info page, which shows the member's phone number in noteText.
        detail.binding.fourthLabel.performClick();
        app.backend.settle();
        assertEquals(R.id.infoMemberFragment, app.homeNav().getCurrentDestination().getId());
        assertEquals("0912345678", ((InfoMemberFragment) app.screen()).binding.noteText.getText().toString());
    }

    @Test
    public void collaboratorTabsLoadTheirChannelAndSearch() {
        // A collaborator-manager role (type 3) lists members in all / introduced / assigned tabs.
        AppConfig.pageIndex = 3;
        // One member answer serves every tab and the search; only the recorded query differs.
        app.backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"9\",\"status\":2}]}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_member);
        app.backend.settle();
        MemberFragment members = (MemberFragment) app.screen();
        // The three tabs follow from the pageIndex set above.
        assertEquals(3, members.binding.tabLayout.getTabCount());
        // The first tab's request is matched from its start, including the trailing space after
        // status=.
        assertTrue(app.backend.request("member/get-list").startsWith(
                "/api/web/index.php/member/get-list?keyword=&page=1&page_size=20&status= "));

        // Moving to tab 1 without animation loads that tab, whose request carries category=1.
        members.binding.viewPager.setCurrentItem(1, false);
        app.backend.settle();
        assertTrue(app.backend.request("&category=1") != null);
        // A search from tab 1 keeps that tab's category=1 after the keyword and paging.
        members.binding.infoPanel.edtSearch.setText("Lan");
        members.binding.infoPanel.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.backend.settle();
        assertTrue(app.backend.request("keyword=Lan&page=1&page_size=20&status=&category=1") != null);
    }

    @Test
    public void emptyListAndEmptySearchShowTheirOwnMessage() {
        // An empty items array is the empty-list case.
        app.backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[]}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_member);
        app.backend.settle();
        MemberFragment members = (MemberFragment) app.screen();
        // titleText is the message for an empty list.
        assertEquals(View.VISIBLE, members.binding.titleText.getVisibility());

        members.binding.infoPanel.edtSearch.setText("Lan");
        members.binding.infoPanel.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.backend.settle();
        // Here the request is matched up to status= and its trailing space.
        assertTrue(app.backend.request("keyword=Lan&page=1&page_size=20&status= ") != null);
        // After an empty search, subtitleText takes titleText's place, so the two cases show
        // different messages.
        assertEquals(View.VISIBLE, members.binding.subtitleText.getVisibility());
        assertEquals(View.GONE, members.binding.titleText.getVisibility());
    }
}
