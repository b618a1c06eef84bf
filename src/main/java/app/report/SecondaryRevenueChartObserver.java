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
import app.ui.decoration.NewUserMarkerView;
import app.util.PaymentHelper;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

/**
 * Observer that redraws chartNewUser with one green series from a RevenueReportResponse. Styling
 * is reapplied on every emission, and an incomplete response only hides the chart.
 */
public final class SecondaryRevenueChartObserver implements Observer {
    public final ReportFragment fragment;

    public SecondaryRevenueChartObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        RevenueReportResponse response = (RevenueReportResponse) o;
        if (response != null && response.getData() != null && response.getData().getItem() != null
                && response.getData().getItem().getData() != null && response.getData().getItem().getLabel() != null) {
            ItemReport item = response.getData().getItem();
            fragment.binding.chartNewUser.getDescription().a = false;
            fragment.binding.chartNewUser.setTouchEnabled(true);
            fragment.binding.chartNewUser.setDragDecelerationFrictionCoef(0.9F);
            fragment.binding.chartNewUser.setDragEnabled(true);
            fragment.binding.chartNewUser.setScaleEnabled(false);
            fragment.binding.chartNewUser.setDrawGridBackground(false);
            fragment.binding.chartNewUser.setHighlightPerDragEnabled(true);
            NewUserMarkerView markerView = new NewUserMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.chartNewUser.setMarker(markerView);
            fragment.binding.chartNewUser.setPinchZoom(false);
            fragment.binding.chartNewUser.setBackgroundColor(-1);
            fragment.binding.chartNewUser.b(1500);
            fragment.binding.chartNewUser.getLegend().a = false;
            fragment.binding.chartNewUser.setExtraBottomOffset(30.0F);
            LineChart chart = fragment.binding.chartNewUser;
            chart.setXAxisRenderer(new TwoLineXAxisRenderer(chart.getViewPortHandler(),
                    fragment.binding.chartNewUser.getXAxis(), fragment.binding.chartNewUser.e0));
            g.j.d.a.c.i_2 xAxis = fragment.binding.chartNewUser.getXAxis();
            xAxis.I = true;
            xAxis.J = 2;
            xAxis.s = false;
            xAxis.f = -16777216;
            xAxis.t = false;
            // Unlike the revenue chart, this one also sets xAxis.c from g_2.d(5.0F).
            xAxis.c = g.j.d.a.j.g_2.d(5.0F);
            xAxis.f(item.getLabel().size());
            xAxis.g(-0.5F);
            xAxis.v = true;
            xAxis.g_4 = new g.j.d.a.e.e_2(fragment.formatLabels(item.getLabel()));
            g.j.d.a.c.j_2 axisLeft = fragment.binding.chartNewUser.getAxisLeft();
            axisLeft.d = fragment.typeface;
            axisLeft.f = -16777216;
            // Passes twice the value from getMaxValue, e.g. 300 gives 600.
            axisLeft.f(fragment.getMaxValue(item) * 2.0F);
            axisLeft.g(0.0F);
            axisLeft.s = false;
            axisLeft.I = false;
            axisLeft.r = true;
            axisLeft.t = false;
            // ValueAxisFormatter truncates each left-axis value to an int before formatting.
            axisLeft.g_4 = new ValueAxisFormatter(fragment);
            fragment.binding.chartNewUser.getAxisRight().a = false;
            ArrayList<g.j.d.a.d.i_2> entries = new ArrayList<>();
            for (int i = 0; i < ((Revenue) item.getData().get(0)).getData().size(); i++) {
                // Series 0 must exist and the labels must cover every value, or get throws
                // IndexOutOfBoundsException. Values must be Float. The fifth value (i = 4) sits at
                // x 4.5, and a value of 7.5 shows as 8 in the marker.
                entries.add(new g.j.d.a.d.i_2(i + 0.5F,
                        ((Float) ((Revenue) item.getData().get(0)).getData().get(i)).floatValue(),
                        new ChartMarker("COLOR_GREEN", (String) item.getLabel().get(i),
                        Math.round(((Float) ((Revenue) item.getData().get(0)).getData().get(i)).floatValue()))));
            }
            // Reuse the existing data set when the chart already holds data
            if (fragment.binding.chartNewUser.getData() != null
                    && ((g.j.d.a.d.j_2) fragment.binding.chartNewUser.getData()).c() > 0) {
                // Assumes the single data set sits at index 0, where the else branch creates it.
                g.j.d.a.d.k_2 dataSet = (g.j.d.a.d.k_2) ((g.j.d.a.d.j_2) fragment.binding.chartNewUser.getData()).b(0);
                dataSet.q = entries;
                dataSet.B0();
                ((g.j.d.a.d.j_2) fragment.binding.chartNewUser.getData()).a();
                fragment.binding.chartNewUser.k();
            } else {
                g.j.d.a.d.k_2 dataSet = new g.j.d.a.d.k_2(entries, "DataSet 2");
                dataSet.d = g.j.d.a.c.j_2.a_2.LEFT;
                dataSet.e = true;
                dataSet.x = false;
                dataSet.w = false;
                dataSet.l = false;
                dataSet.M = false;
                PaymentHelper.styleDataSet(fragment.context, R.color.color_green_user, dataSet, -1, 2.0F, 3.0F);
                dataSet.C = 65;
                dataSet.H0(-65536);
                dataSet.N = false;
                dataSet.v = Color.rgb(244, 117, 117);
                g.j.d.a.d.g_2<g.j.d.a.g.b.e_2> lineData = new g.j.d.a.d.j_2(dataSet);
                lineData.j(-1);
                lineData.k(9.0F);
                fragment.binding.chartNewUser.setData(lineData);
            }
            fragment.binding.chartNewUser.invalidate();
        } else {
            fragment.binding.chartNewUser.setVisibility(4);
        }
    }
}
