/*
 * Renders each revenue report response as a two-line chart on the report fragment. A response
 * missing any part the chart needs only hides the chart. Otherwise the chart and both axes are
 * configured, and series 0 and 1 become blue and orange entries. Those entries either replace the
 * values of the two data sets already on the chart or, on first use, go into two newly styled
 * sets.
 */
package app.report;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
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

    @Override
    public final void onChanged(Object t) {
        RevenueReportResponse response = (RevenueReportResponse) t;
        // INVISIBLE keeps the chart's space in the layout, and the chart's earlier data is left in
        // place.
        if (response == null || response.getData() == null
                || response.getData().getItem() == null
                || response.getData().getItem().getData() == null
                || response.getData().getItem().getLabel() == null) {
            fragment.binding.lineChart.setVisibility(View.INVISIBLE);
        } else {
            ItemReport item = response.getData().getItem();
            fragment.binding.lineChart.setVisibility(View.VISIBLE);
            fragment.binding.lineChart.getDescription().setEnabled(false);
            fragment.binding.lineChart.setTouchEnabled(true);
            fragment.binding.lineChart.setDragDecelerationFrictionCoef(0.9f);
            fragment.binding.lineChart.setDragEnabled(true);
            fragment.binding.lineChart.setScaleEnabled(false);
            fragment.binding.lineChart.setDrawGridBackground(false);
            fragment.binding.lineChart.setHighlightPerDragEnabled(true);
            // Entries built below each carry a ChartMarker with a color name, the label and the
            // rounded value. The marker view set here is built from the item_chart_view layout.
            DotMarkerView mv = new DotMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.lineChart.setMarker(mv);
            fragment.binding.lineChart.setPinchZoom(false);
            fragment.binding.lineChart.setBackgroundColor(Color.WHITE);
            // The 1500 ms x animation runs again on every update.
            fragment.binding.lineChart.animateX(1500);
            fragment.binding.lineChart.getLegend().setEnabled(false);
            // The extra bottom offset of 30 leaves room under the chart for the labels drawn by
            // the custom x-axis renderer set next.
            fragment.binding.lineChart.setExtraBottomOffset(30f);
            fragment.binding.lineChart.setXAxisRenderer(new TwoLineXAxisRenderer(fragment.binding.lineChart.getViewPortHandler(),
                    fragment.binding.lineChart.getXAxis(), fragment.binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
            XAxis xAxis = fragment.binding.lineChart.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawAxisLine(false);
            // The x range runs from -0.5 to the label count, while points sit at i + 0.5. With 4
            // labels, the points fall at 0.5, 1.5, 2.5 and 3.5, inside -0.5 to 4.
            xAxis.setAxisMaximum(item.getLabel().size());
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setCenterAxisLabels(true);
            // Labels come from the fragment's formatChartLabels, and the axis value is used as an
            // index into that list.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(fragment.formatChartLabels(item.getLabel())));
            YAxis leftAxis = fragment.binding.lineChart.getAxisLeft();
            leftAxis.setTypeface(fragment.typeface);
            leftAxis.setTextColor(Color.BLACK);
            // The y maximum is twice the fragment's findMaxValue for the item. For example, 500
            // gives an axis from 0 to 1000, leaving headroom above the highest point.
            leftAxis.setAxisMaximum(fragment.findMaxValue(item) * 2f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setValueFormatter(new IndexAxisFormatter(fragment));
            fragment.binding.lineChart.getAxisRight().setEnabled(false);

            ArrayList<Entry> yVals1 = new ArrayList<>();
            ArrayList<Entry> yVals2 = new ArrayList<>();
            // get(1) needs at least two series, and neither series may be longer than the label
            // list, since both are read at the same index i. Series 1 becomes the orange entries
            // in yVals2 and series 0 the blue ones in yVals1.
            for (int i = 0; i < item.getData().get(1).getData().size(); i++)
                yVals2.add(new Entry(i + 0.5f, item.getData().get(1).getData().get(i),
                        new ChartMarker("COLOR_ORANGE", item.getLabel().get(i),
                                Math.round(item.getData().get(1).getData().get(i)))));
            for (int i = 0; i < item.getData().get(0).getData().size(); i++)
                yVals1.add(new Entry(i + 0.5f, item.getData().get(0).getData().get(i),
                        new ChartMarker("COLOR_BLUE", item.getLabel().get(i),
                                Math.round(item.getData().get(0).getData().get(i)))));

            // When the chart already holds data sets, only the values are swapped into sets 0 and
            // 1, so their styling stays. This relies on the two sets built in the else branch, in
            // that order.
            if (fragment.binding.lineChart.getData() != null &&
                    fragment.binding.lineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) fragment.binding.lineChart.getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                set1.notifyDataSetChanged();
                LineDataSet set2 = (LineDataSet) fragment.binding.lineChart.getData().getDataSetByIndex(1);
                set2.setValues(yVals2);
                set2.notifyDataSetChanged();
                fragment.binding.lineChart.getData().notifyDataChanged();
                fragment.binding.lineChart.notifyDataSetChanged();
            } else {
                // On the first update, series 0 goes into set1, which takes indicator_color
                // through applyViewStyle. The set names are never shown because the legend is
                // disabled.
                LineDataSet set1 = new LineDataSet(yVals1, "DataSet 2");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setHighlightEnabled(true);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setDrawVerticalHighlightIndicator(false);
                set1.setDrawValues(false);
                set1.setDrawCircles(false);
                PaymentHelper.applyViewStyle(fragment.context, R.color.indicator_color, set1, Color.WHITE, 2f, 3f);
                // A fill alpha of 65 out of 255 makes the area fill about a quarter opaque.
                set1.setFillAlpha(65);
                set1.setFillColor(Color.RED);
                set1.setDrawCircleHole(false);
                set1.setHighLightColor(Color.rgb(244, 117, 117));

                LineDataSet set2 = new LineDataSet(yVals2, "DataSet 3");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setDrawValues(false);
                set2.setDrawHorizontalHighlightIndicator(false);
                set2.setDrawVerticalHighlightIndicator(false);
                set2.setDrawCircles(false);
                set2.setHighlightEnabled(true);
                PaymentHelper.applyViewStyle(fragment.context, R.color.under_item, set2, Color.WHITE, 2f, 3f);
                set2.setFillAlpha(65);
                // Yellow at alpha 200 out of 255.
                set2.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                // Adding set1 before set2 fixes them at indexes 0 and 1, which the update branch
                // reads back.
                LineData data = new LineData(set1, set2);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);
                fragment.binding.lineChart.setData(data);
            }
            // invalidate redraws the chart with the new data and settings.
            fragment.binding.lineChart.invalidate();
        }
    }
}
