package com.brivinia.soft.vn.smartdealer.ui.fragment.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberinfo.InfoMemberFragment;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.enums.AppConfig;
import app.network.api.FakeBackend;
import app.ui.host.HomeFragment2;
import preferences.PrefsHelper;

/** Members of the home tab: the list, a member's detail with its activity chart, and the member's info page. */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    private MainActivity activity;
    private FakeBackend backend;

    @Before
    public void start() {
        backend = FakeBackend.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Logged in as LoginResponseObserver leaves it: the token in the api_cache prefs; a dealer role (type 2).
        PrefsHelper.getInstance("api_cache", activity).put("prefToken", "tok");
        AppConfig.pageIndex = 2;
    }

    private NavController homeNav() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
    }

    private Fragment current() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void listOpensDetailChartThenInfo() {
        backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"7\",\"fullname\":\"Le Van A\",\"ref_code\":\"R7\",\"type\":2},"
                + "{\"id\":\"8\",\"fullname\":\"Tran Thi B\",\"ref_code\":\"R8\",\"type\":4}]}}");
        backend.answer("member/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{"
                + "\"detail\":{\"id\":\"7\",\"fullname\":\"Le Van A\",\"group_name\":\"CTV\",\"ref_code\":\"R7\","
                + "\"join_date\":\"01/02/2024\",\"phone_number\":\"0912345678\",\"email\":\"a@b.vn\",\"status\":\"2\","
                + "\"total_click\":\"15\",\"success_order\":\"3\"},"
                + "\"activity_history\":{\"label\":[\"01/05\",\"02/05\"],"
                + "\"data\":[{\"name\":\"click\",\"data\":[4,6]},{\"name\":\"order\",\"data\":[1,2]}]}}}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_member);
        backend.settle();
        assertTrue(backend.request("member/get-list").startsWith(
                "/api/web/index.php/member/get-list?keyword=&page=1&page_size=20&status="));
        MemberFragment members = (MemberFragment) current();
        assertEquals(2, members.memberAdapter.getData().size());

        members.memberAdapter.getOnItemClickListener().onItemClick(members.memberAdapter, null, 0);
        backend.settle();
        assertEquals(R.id.detailMemberFragment, homeNav().getCurrentDestination().getId());
        assertTrue(backend.request("member/get-detail").contains("member_id=7"));
        DetailMemberFragment detail = (DetailMemberFragment) current();
        assertEquals("Le Van A", detail.binding.toolbar.titleText.getText().toString());
        LineData chart = detail.binding.chart.getData();
        assertEquals(2, chart.getDataSetCount());
        assertEquals(6f, ((LineDataSet) chart.getDataSetByIndex(0)).getValues().get(1).getY(), 0f);
        assertEquals(2f, ((LineDataSet) chart.getDataSetByIndex(1)).getValues().get(1).getY(), 0f);

        detail.binding.fourthLabel.performClick();
        backend.settle();
        assertEquals(R.id.infoMemberFragment, homeNav().getCurrentDestination().getId());
        assertEquals("0912345678", ((InfoMemberFragment) current()).binding.noteText.getText().toString());
    }

    @Test
    public void collaboratorTabsLoadTheirChannelAndSearch() {
        // A collaborator-manager role (type 3) lists members in all / introduced / assigned tabs.
        AppConfig.pageIndex = 3;
        backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"9\",\"status\":2}]}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_member);
        backend.settle();
        MemberFragment members = (MemberFragment) current();
        assertEquals(3, members.binding.tabLayout.getTabCount());
        assertTrue(backend.request("member/get-list").startsWith(
                "/api/web/index.php/member/get-list?keyword=&page=1&page_size=20&status= "));

        members.binding.viewPager.setCurrentItem(1, false);
        backend.settle();
        assertTrue(backend.request("&category=1") != null);
        members.binding.infoPanel.edtSearch.setText("Lan");
        members.binding.infoPanel.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        backend.settle();
        assertTrue(backend.request("keyword=Lan&page=1&page_size=20&status=&category=1") != null);
    }

    @Test
    public void emptyListAndEmptySearchShowTheirOwnMessage() {
        backend.answer("member/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[]}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_member);
        backend.settle();
        MemberFragment members = (MemberFragment) current();
        assertEquals(View.VISIBLE, members.binding.titleText.getVisibility());

        members.binding.infoPanel.edtSearch.setText("Lan");
        members.binding.infoPanel.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        backend.settle();
        assertTrue(backend.request("keyword=Lan&page=1&page_size=20&status= ") != null);
        assertEquals(View.VISIBLE, members.binding.subtitleText.getVisibility());
        assertEquals(View.GONE, members.binding.titleText.getVisibility());
    }
}
