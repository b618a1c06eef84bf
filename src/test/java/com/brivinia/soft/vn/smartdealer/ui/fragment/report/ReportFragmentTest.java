package com.brivinia.soft.vn.smartdealer.ui.fragment.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.enums.AppConfig;
import app.network.api.FakeBackend;
import app.ui.host.HomeFragment2;
import dialog.FilterBottomDialog;
import preferences.PrefsHelper;

/** Reports of the home tab: report types, then the interaction, revenue and development charts, each with its own period filter. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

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

    private static String report(String name, int a, int b) {
        return "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"label\":[\"01/05\",\"02/05\"],\"data\":["
                + "{\"name\":\"" + name + "\",\"data\":[" + a + "," + b + "]},{\"name\":\"x\",\"data\":[1,1]}]}}}";
    }

    private static float second(LineChart chart) {
        return ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().get(1).getY();
    }

    @Test
    public void chartsShowTheirReportsAndFilterByPeriod() {
        backend.answer("report/list-type-report", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"name\":\"7 ngay\",\"value\":1},{\"name\":\"30 ngay\",\"value\":2}]}}");
        backend.answer("report/interaction-report", report("click", 3, 5));
        backend.answer("report/revenue-report", report("revenue", 10, 20));
        backend.answer("report/development-report", report("user", 7, 8));
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_report);
        backend.settle();
        assertEquals(R.id.reportFragment, homeNav().getCurrentDestination().getId());
        assertNotNull(backend.request("report/interaction-report?type_report=1"));
        assertNotNull(backend.request("report/revenue-report?type_report=1"));
        assertNotNull(backend.request("report/development-report?type_report=1"));
        ReportFragment report = (ReportFragment) ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(5f, second(report.binding.lineChart), 0f);
        assertEquals(20f, second(report.binding.chartRevenue), 0f);
        assertEquals(8f, second(report.binding.chartNewUser), 0f);
        assertEquals("7 ngay", report.binding.tvRevenueFilter.getText().toString());

        // The new-user chart's own period filter: pick the second type.
        backend.answer("report/development-report", report("user", 9, 11));
        report.binding.thirdContainer.performClick();
        FilterBottomDialog dialog = (FilterBottomDialog) ShadowDialog.getLatestDialog();
        dialog.itemListener.onItemSelected(dialog.items.get(1), 1);
        backend.settle();
        assertNotNull(backend.request("report/development-report?type_report=2"));
        assertEquals("30 ngay", report.binding.tvRevenueFilter.getText().toString());
        assertEquals(11f, second(report.binding.chartNewUser), 0f);
        assertEquals(20f, second(report.binding.chartRevenue), 0f);
    }
}
