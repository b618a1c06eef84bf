package app.report;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.model.entities.ItemReport;
import com.brivinia.soft.vn.model.entities.Revenue;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.ui.adapter.TwoLineXAxisRenderer;
import app.ui.decoration.RedGreenMarkerView;
import app.util.PaymentHelper;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

/**
 * Observer that redraws chartRevenue with two line series from a RevenueReportResponse. Styling is
 * reapplied on every emission, and a response missing any link of the data or label chain only
 * hides the chart.
 */
public final class PrimaryRevenueChartObserver implements Observer {
    public final ReportFragment fragment;

    public PrimaryRevenueChartObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        RevenueReportResponse response = (RevenueReportResponse) o;
        if (response != null && response.getData() != null && response.getData().getItem() != null
                && response.getData().getItem().getData() != null && response.getData().getItem().getLabel() != null) {
            ItemReport item = response.getData().getItem();
            fragment.binding.chartRevenue.getDescription().a = false;
            fragment.binding.chartRevenue.setTouchEnabled(true);
            fragment.binding.chartRevenue.setDragDecelerationFrictionCoef(0.9F);
            fragment.binding.chartRevenue.setDragEnabled(true);
            fragment.binding.chartRevenue.setScaleEnabled(false);
            fragment.binding.chartRevenue.setDrawGridBackground(false);
            fragment.binding.chartRevenue.setHighlightPerDragEnabled(true);
            RedGreenMarkerView markerView = new RedGreenMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.chartRevenue.setMarker(markerView);
            fragment.binding.chartRevenue.setPinchZoom(false);
            fragment.binding.chartRevenue.setBackgroundColor(-1);
            fragment.binding.chartRevenue.b(1500);
            fragment.binding.chartRevenue.getLegend().a = false;
            fragment.binding.chartRevenue.setExtraBottomOffset(30.0F);
            LineChart chart = fragment.binding.chartRevenue;
            // The renderer gets the chart's own view port handler and the same x axis instance
            // that is configured just below.
            chart.setXAxisRenderer(new TwoLineXAxisRenderer(chart.getViewPortHandler(),
                    fragment.binding.chartRevenue.getXAxis(), fragment.binding.chartRevenue.e0));
            g.j.d.a.c.i_2 xAxis = fragment.binding.chartRevenue.getXAxis();
            xAxis.I = true;
            xAxis.J = 2;
            xAxis.s = false;
            xAxis.f = -16777216;
            xAxis.t = false;
            // Passes the label count, e.g. 7 for seven labels.
            xAxis.f(item.getLabel().size());
            xAxis.g(-0.5F);
            xAxis.v = true;
            xAxis.g_4 = new g.j.d.a.e.e_2(fragment.formatLabels(item.getLabel()));
            g.j.d.a.c.j_2 axisLeft = fragment.binding.chartRevenue.getAxisLeft();
            axisLeft.d = fragment.typeface;
            axisLeft.f = -16777216;
            // Passes twice the value from getMaxValue, e.g. a maximum of 450 gives 900.
            axisLeft.f(fragment.getMaxValue(item) * 2.0F);
            axisLeft.g(0.0F);
            axisLeft.s = false;
            axisLeft.I = false;
            axisLeft.r = true;
            axisLeft.t = false;
            // Left-axis labels come from AppUtils.formatAmountShort of the value truncated to int.
            axisLeft.g_4 = new DateAxisFormatter(fragment);
            fragment.binding.chartRevenue.getAxisRight().a = false;
            ArrayList<g.j.d.a.d.i_2> greenEntries = new ArrayList<>();
            ArrayList<g.j.d.a.d.i_2> redEntries = new ArrayList<>();
            // First series is drawn in red, second in green; points sit between the axis labels
            for (int i = 0; i < ((Revenue) item.getData().get(0)).getData().size(); i++) {
                // Series 0 and 1 must both exist and the label list must be at least as long as
                // each series, or get throws IndexOutOfBoundsException. Values must be Float. With
                // three values x runs 0.5, 1.5, 2.5, and the marker keeps the rounded value, e.g.
                // 12.6 becomes 13.
                redEntries.add(new g.j.d.a.d.i_2(i + 0.5F,
                        ((Float) ((Revenue) item.getData().get(0)).getData().get(i)).floatValue(),
                        new ChartMarker("COLOR_RED", (String) item.getLabel().get(i),
                        Math.round(((Float) ((Revenue) item.getData().get(0)).getData().get(i)).floatValue()))));
            }
            // Same rules as the red loop, applied to series 1.
            for (int i = 0; i < ((Revenue) item.getData().get(1)).getData().size(); i++) {
                greenEntries.add(new g.j.d.a.d.i_2(i + 0.5F,
                        ((Float) ((Revenue) item.getData().get(1)).getData().get(i)).floatValue(),
                        new ChartMarker("COLOR_GREEN", (String) item.getLabel().get(i),
                        Math.round(((Float) ((Revenue) item.getData().get(1)).getData().get(i)).floatValue()))));
            }
            // Reuse the existing data sets when the chart already holds data
            if (fragment.binding.chartRevenue.getData() != null
                    && ((g.j.d.a.d.j_2) fragment.binding.chartRevenue.getData()).c() > 0) {
                // Data sets are read back by position, green at 1 and red at 0, which relies on
                // the else branch building the line data red first.
                g.j.d.a.d.k_2 greenDataSet = (g.j.d.a.d.k_2) ((g.j.d.a.d.j_2) fragment.binding.chartRevenue.getData()).b(1);
                greenDataSet.q = greenEntries;
                greenDataSet.B0();
                g.j.d.a.d.k_2 redDataSet = (g.j.d.a.d.k_2) ((g.j.d.a.d.j_2) fragment.binding.chartRevenue.getData()).b(0);
                redDataSet.q = redEntries;
                redDataSet.B0();
                ((g.j.d.a.d.j_2) fragment.binding.chartRevenue.getData()).a();
                fragment.binding.chartRevenue.k();
            } else {
                g.j.d.a.d.k_2 redDataSet = new g.j.d.a.d.k_2(redEntries, "DataSet 2");
                // The chained assignment keeps LEFT so the green set below reuses it.
                g.j.d.a.c.j_2.a_2 axisDependency = redDataSet.d = g.j.d.a.c.j_2.a_2.LEFT;
                redDataSet.e = true;
                redDataSet.x = false;
                redDataSet.w = false;
                redDataSet.l = false;
                redDataSet.M = false;
                // The red colour resource comes from the com.telviren.idg.sdk R class, unlike the
                // green one.
                PaymentHelper.styleDataSet(fragment.context, com.telviren.idg.sdk.R.color.color_red, redDataSet, -1, 2.0F, 3.0F);
                redDataSet.C = 65;
                redDataSet.H0(-65536);
                redDataSet.N = false;
                redDataSet.v = Color.rgb(244, 117, 117);
                g.j.d.a.d.k_2 greenDataSet = new g.j.d.a.d.k_2(greenEntries, "DataSet 3");
                greenDataSet.d = axisDependency;
                greenDataSet.l = false;
                greenDataSet.x = false;
                greenDataSet.w = false;
                greenDataSet.M = false;
                greenDataSet.e = true;
                PaymentHelper.styleDataSet(fragment.context, R.color.color_green, greenDataSet, -1, 2.0F, 3.0F);
                greenDataSet.C = 65;
                greenDataSet.H0(g.j.d.a.j.a_2.a(-256, 200));
                greenDataSet.N = false;
                greenDataSet.v = Color.rgb(244, 117, 117);
                // Argument order fixes the positions the reuse branch reads: red at 0, green at 1.
                g.j.d.a.d.g_2<g.j.d.a.g.b.e_2> lineData = new g.j.d.a.d.j_2(redDataSet, greenDataSet);
                lineData.j(-1);
                lineData.k(9.0F);
                fragment.binding.chartRevenue.setData(lineData);
            }
            fragment.binding.chartRevenue.invalidate();
        } else {
            fragment.binding.chartRevenue.setVisibility(4);
        }
    }
}
