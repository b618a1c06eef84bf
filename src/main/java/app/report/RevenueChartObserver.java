package app.report;

import android.graphics.Color;
import android.view.View;

import app.ui.adapter.TwoLineXAxisRenderer;
import app.ui.decoration.DotMarkerView;
import app.util.PaymentHelper;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.model.entities.ItemReport;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import java.util.ArrayList;

public final class RevenueChartObserver implements Observer {

    public final ReportFragment fragment;

    public RevenueChartObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Draws the revenue report as two line sets. Any missing part of the response hides the chart
     * with INVISIBLE, so the layout keeps its space.
     */
    @Override
    public final void onChanged(Object t) {
        ReportFragment fragment = this.fragment;
        RevenueReportResponse response = (RevenueReportResponse) t;
        if (response == null || response.getData() == null
                || response.getData().getItem() == null
                || response.getData().getItem().getData() == null
                || response.getData().getItem().getLabel() == null) {
            fragment.binding.lineChart.setVisibility(View.INVISIBLE);
        } else {
            // Expects at least two series, at index 0 and 1, and each series no longer than the
            // label list, because markers read the label at the same index.
            ItemReport item = response.getData().getItem();
            fragment.binding.lineChart.getDescription().a = (false);
            fragment.binding.lineChart.setTouchEnabled(true);
            fragment.binding.lineChart.setDragDecelerationFrictionCoef(0.9f);
            fragment.binding.lineChart.setDragEnabled(true);
            fragment.binding.lineChart.setScaleEnabled(false);
            fragment.binding.lineChart.setDrawGridBackground(false);
            fragment.binding.lineChart.setHighlightPerDragEnabled(true);
            DotMarkerView mv = new DotMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.lineChart.setMarker(mv);
            fragment.binding.lineChart.setPinchZoom(false);
            fragment.binding.lineChart.setBackgroundColor(Color.WHITE);
            fragment.binding.lineChart.b(1500);
            fragment.binding.lineChart.getLegend().a = (false);
            // Extra space below the plot for the x-axis labels, which TwoLineXAxisRenderer draws.
            fragment.binding.lineChart.setExtraBottomOffset(30f);
            fragment.binding.lineChart.setXAxisRenderer(new TwoLineXAxisRenderer(fragment.binding.lineChart.getViewPortHandler(),
                    fragment.binding.lineChart.getXAxis(), fragment.binding.lineChart.e0));
            g.j.d.a.c.i_2 xAxis = fragment.binding.lineChart.getXAxis();
            xAxis.I = (true);
            xAxis.J = (2);
            xAxis.s = (false);
            xAxis.f = (Color.BLACK);
            xAxis.t = (false);
            xAxis.f(item.getLabel().size());
            xAxis.g(-0.5f);
            xAxis.v = (true);
            xAxis.g_4 = new g.j.d.a.e.e_2(fragment.formatChartLabels(item.getLabel()));
            g.j.d.a.c.j_2 leftAxis = fragment.binding.lineChart.getAxisLeft();
            leftAxis.d = (fragment.typeface);
            leftAxis.f = (Color.BLACK);
            // The value passed is twice findMaxValue, e.g. 400 for a peak of 200.
            leftAxis.f(fragment.findMaxValue(item) * 2f);
            leftAxis.g(0f);
            leftAxis.s = (false);
            leftAxis.I = (false);
            leftAxis.r = (true);
            leftAxis.t = (false);
            leftAxis.g_4 = new IndexAxisFormatter(fragment);
            fragment.binding.lineChart.getAxisRight().a = false;

            // yVals1 comes from series 0 (blue) and yVals2 from series 1 (orange).
            ArrayList<g.j.d.a.d.i_2> yVals1 = new ArrayList<>();
            ArrayList<g.j.d.a.d.i_2> yVals2 = new ArrayList<>();
            // Points sit at x = i + 0.5, so the value at i = 2 is placed at 2.5. Its marker
            // carries the label at index 2 and the value rounded to a whole number.
            for (int i = 0; i < item.getData().get(1).getData().size(); i++)
                yVals2.add(new g.j.d.a.d.i_2(i + 0.5f, item.getData().get(1).getData().get(i),
                        new ChartMarker("COLOR_ORANGE", item.getLabel().get(i),
                                Math.round(item.getData().get(1).getData().get(i)))));
            for (int i = 0; i < item.getData().get(0).getData().size(); i++)
                yVals1.add(new g.j.d.a.d.i_2(i + 0.5f, item.getData().get(0).getData().get(i),
                        new ChartMarker("COLOR_BLUE", item.getLabel().get(i),
                                Math.round(item.getData().get(0).getData().get(i)))));

            // If sets already exist, only their entries are replaced and the chart refreshed, so
            // styling from the first draw is kept.
            if (fragment.binding.lineChart.getData() != null &&
                    fragment.binding.lineChart.getData().c() > 0) {
                // Sets are read back by index 0 and 1, so the construction order set1, set2 below
                // must stay matched to series 0 and 1.
                g.j.d.a.d.k_2 set1 = (g.j.d.a.d.k_2) fragment.binding.lineChart.getData().b(0);
                set1.q = (yVals1);
                set1.B0();
                g.j.d.a.d.k_2 set2 = (g.j.d.a.d.k_2) fragment.binding.lineChart.getData().b(1);
                set2.q = (yVals2);
                set2.B0();
                ((g.j.d.a.d.j_2) fragment.binding.lineChart.getData()).a();
                fragment.binding.lineChart.k();
            } else {
                g.j.d.a.d.k_2 set1 = new g.j.d.a.d.k_2(yVals1, "DataSet 2");
                set1.d = (g.j.d.a.c.j_2.a_2.LEFT);
                set1.e = (true);
                set1.x = (false);
                set1.w = (false);
                set1.l = (false);
                set1.M = (false);
                PaymentHelper.applyViewStyle(fragment.context, R.color.indicator_color, set1, Color.WHITE, 2f, 3f);
                set1.C = (65);
                set1.H0(Color.RED);
                set1.N = (false);
                set1.v = (Color.rgb(244, 117, 117));

                g.j.d.a.d.k_2 set2 = new g.j.d.a.d.k_2(yVals2, "DataSet 3");
                set2.d = g.j.d.a.c.j_2.a_2.LEFT;
                set2.l = false;
                set2.x = false;
                set2.w = false;
                set2.M = false;
                set2.e = true;
                PaymentHelper.applyViewStyle(fragment.context, R.color.under_item, set2, Color.WHITE, 2f, 3f);
                set2.C = (65);
                set2.H0(g.j.d.a.j.a_2.a(Color.YELLOW, 200));
                set2.N = (false);
                set2.v = (Color.rgb(244, 117, 117));

                g.j.d.a.d.g_2<g.j.d.a.g.b.e_2> data = new g.j.d.a.d.j_2(set1, set2);
                data.j(Color.WHITE);
                data.k(9f);
                fragment.binding.lineChart.setData(data);
            }
            fragment.binding.lineChart.invalidate();
        }
    }
}
