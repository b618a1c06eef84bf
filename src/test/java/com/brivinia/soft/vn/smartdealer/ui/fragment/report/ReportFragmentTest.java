/*
 * Checks the report screen of the home tab. The report types are fetched first, and the
 * interaction, revenue and development charts load with the first type. The new-user chart's own
 * filter sheet then reloads that chart for the picked type. The second test covers a development
 * report without data, which hides the chart until a later period has data. Helpers build the
 * answers and read each chart's second point.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.FilterBottomDialog;

/** Reports of the home tab: report types, then the interaction, revenue and development charts, each with its own period filter. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private DealerApp app;

    @Before
    public void start() {
        app = new DealerApp().loggedInDealer();
    }

    /**
     * Builds a report answer with two labels and two series. The named series comes first with
     * values a and b, and the second series is 1, 1.
     */
    private static String report(String name, int a, int b) {
        return "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":{\"label\":[\"01/05\",\"02/05\"],\"data\":["
                + "{\"name\":\"" + name + "\",\"data\":[" + a + "," + b + "]},{\"name\":\"x\",\"data\":[1,1]}]}}}";
    }

    /**
     * Returns the y value of the first data set's second point; for an answer built by
     * report(name, a, b), that is b.
     */
    private static float second(LineChart chart) {
        return ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().get(1).getY();
    }

    @Test
    public void chartsShowTheirReportsAndFilterByPeriod() {
        // Two types with values 1 and 2. Value 1 is used for the first load, and value 2 after
        // picking index 1.
        app.backend.answer("report/list-type-report", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"name\":\"7 ngay\",\"value\":1},{\"name\":\"30 ngay\",\"value\":2}]}}");
        app.backend.answer("report/interaction-report", report("click", 3, 5));
        app.backend.answer("report/revenue-report", report("revenue", 10, 20));
        app.backend.answer("report/development-report", report("user", 7, 8));
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_report);
        app.backend.settle();
        assertEquals(R.id.reportFragment, app.homeNav().getCurrentDestination().getId());
        assertNotNull(app.backend.request("report/interaction-report?type_report=1"));
        assertNotNull(app.backend.request("report/revenue-report?type_report=1"));
        assertNotNull(app.backend.request("report/development-report?type_report=1"));
        ReportFragment report = (ReportFragment) app.screen();
        // The second points 5, 20 and 8 are report's b for click, revenue and user.
        assertEquals(5f, second(report.binding.lineChart), 0f);
        assertEquals(20f, second(report.binding.chartRevenue), 0f);
        assertEquals(8f, second(report.binding.chartNewUser), 0f);
        // After the first load, tvRevenueFilter is expected to show the first type's name.
        assertEquals("7 ngay", report.binding.tvRevenueFilter.getText().toString());

        // The new-user chart's own period filter: pick the second type.
        app.backend.answer("report/development-report", report("user", 9, 11));
        // thirdContainer opens the new-user chart's filter sheet, and the answer registered just
        // before is the one the reload gets.
        report.binding.thirdContainer.performClick();
        FilterBottomDialog dialog = (FilterBottomDialog) ShadowDialog.getLatestDialog();
        // Picking index 1 selects the type with value 2, giving type_report=2.
        dialog.itemListener.onItemSelected(dialog.items.get(1), 1);
        app.backend.settle();
        assertNotNull(app.backend.request("report/development-report?type_report=2"));
        // The filter label now shows the second type's name.
        assertEquals("30 ngay", report.binding.tvRevenueFilter.getText().toString());
        assertEquals(11f, second(report.binding.chartNewUser), 0f);
        // The revenue chart still reading 20 checks that the pick leaves the other charts as they
        // were.
        assertEquals(20f, second(report.binding.chartRevenue), 0f);
    }

    @Test
    public void chartHiddenForAPeriodWithoutDataShowsAgainForTheNextPeriod() {
        app.backend.answer("report/list-type-report", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"name\":\"7 ngay\",\"value\":1},{\"name\":\"30 ngay\",\"value\":2}]}}");
        app.backend.answer("report/interaction-report", report("click", 3, 5));
        app.backend.answer("report/revenue-report", report("revenue", 10, 20));
        // No data for the first period: the report comes without an item.
        app.backend.answer("report/development-report", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_report);
        app.backend.settle();
        ReportFragment report = (ReportFragment) app.screen();
        // With no item in the answer, the chart is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, report.binding.chartNewUser.getVisibility());

        // Data for the next period replaces the empty answer.
        app.backend.answer("report/development-report", report("user", 9, 11));
        report.binding.thirdContainer.performClick();
        FilterBottomDialog dialog = (FilterBottomDialog) ShadowDialog.getLatestDialog();
        dialog.itemListener.onItemSelected(dialog.items.get(1), 1);
        app.backend.settle();
        assertNotNull(app.backend.request("report/development-report?type_report=2"));
        assertEquals(11f, second(report.binding.chartNewUser), 0f);
        // The chart is expected to be visible again, with the new data's second value of 11.
        assertEquals(View.VISIBLE, report.binding.chartNewUser.getVisibility());
    }
}
