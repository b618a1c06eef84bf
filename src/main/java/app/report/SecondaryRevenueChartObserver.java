/*
 * Draws a single-series report into the fragment's chartNewUser line chart on each change of the
 * observed value. When data, item, series and labels are all present it reconfigures the chart and
 * builds points from series 0. It then either swaps them into the existing set at index 0 or
 * creates and styles one set; otherwise the chart is hidden. Its setup mirrors
 * PrimaryRevenueChartObserver but uses NewUserMarkerView, ValueAxisFormatter and a single
 * green-tagged series.
 */
package app.report;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import android.graphics.Color;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.model.entities.ItemReport;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.ui.adapter.TwoLineXAxisRenderer;
import app.ui.decoration.NewUserMarkerView;
import app.util.PaymentHelper;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

public final class SecondaryRevenueChartObserver implements Observer {
    public final ReportFragment fragment;

    public SecondaryRevenueChartObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // This is a raw Observer, so any other value type throws ClassCastException on this cast.
        RevenueReportResponse response = (RevenueReportResponse) o;
        // A null anywhere in this chain hides the chart as INVISIBLE, so it keeps its layout
        // space.
        if (response != null && response.getData() != null && response.getData().getItem() != null
                && response.getData().getItem().getData() != null && response.getData().getItem().getLabel() != null) {
            ItemReport item = response.getData().getItem();
            // All settings are reapplied on each update, including a new marker view and a
            // restarted 1500 ms animation.
            fragment.binding.chartNewUser.getDescription().setEnabled(false);
            fragment.binding.chartNewUser.setTouchEnabled(true);
            fragment.binding.chartNewUser.setDragDecelerationFrictionCoef(0.9F);
            fragment.binding.chartNewUser.setDragEnabled(true);
            fragment.binding.chartNewUser.setScaleEnabled(false);
            fragment.binding.chartNewUser.setDrawGridBackground(false);
            fragment.binding.chartNewUser.setHighlightPerDragEnabled(true);
            NewUserMarkerView markerView = new NewUserMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.chartNewUser.setMarker(markerView);
            fragment.binding.chartNewUser.setPinchZoom(false);
            fragment.binding.chartNewUser.setBackgroundColor(Color.WHITE);
            fragment.binding.chartNewUser.animateX(1500);
            fragment.binding.chartNewUser.getLegend().setEnabled(false);
            // Adds 30 dp under the plot for the x labels drawn by the TwoLineXAxisRenderer set
            // next.
            fragment.binding.chartNewUser.setExtraBottomOffset(30.0F);
            fragment.binding.chartNewUser.setXAxisRenderer(new TwoLineXAxisRenderer(fragment.binding.chartNewUser.getViewPortHandler(),
                    fragment.binding.chartNewUser.getXAxis(), fragment.binding.chartNewUser.getTransformer(YAxis.AxisDependency.LEFT)));
            XAxis xAxis = fragment.binding.chartNewUser.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawAxisLine(false);
            // Unlike the revenue chart, this one also sets the x-axis label offset to 5 dp.
            xAxis.setYOffset(5.0F);
            // With 3 labels the x range is -0.5 to 3; points sit at 0.5, 1.5 and 2.5, with labels
            // centred between grid positions.
            xAxis.setAxisMaximum(item.getLabel().size());
            xAxis.setAxisMinimum(-0.5F);
            xAxis.setCenterAxisLabels(true);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(fragment.formatChartLabels(item.getLabel())));
            YAxis axisLeft = fragment.binding.chartNewUser.getAxisLeft();
            axisLeft.setTypeface(fragment.typeface);
            axisLeft.setTextColor(Color.BLACK);
            // The axis top is double the largest value from findMaxValue, so a peak of 40 gives
            // 80.
            axisLeft.setAxisMaximum(fragment.findMaxValue(item) * 2.0F);
            axisLeft.setAxisMinimum(0.0F);
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawZeroLine(false);
            axisLeft.setGranularityEnabled(true);
            axisLeft.setDrawAxisLine(false);
            // Labels go through ValueAxisFormatter, which truncates each value to int before
            // formatting.
            axisLeft.setValueFormatter(new ValueAxisFormatter(fragment));
            fragment.binding.chartNewUser.getAxisRight().setEnabled(false);
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < item.getData().get(0).getData().size(); i++) {
                // Only series 0 is read, and the label list must be at least as long as it or get
                // throws. Markers keep the rounded value, so 12.5 shows as 13.
                entries.add(new Entry(i + 0.5F,
                        item.getData().get(0).getData().get(i).floatValue(),
                        new ChartMarker("COLOR_GREEN", item.getLabel().get(i),
                        Math.round(item.getData().get(0).getData().get(i).floatValue()))));
            }
            // Reuse the existing data set when the chart already holds data
            if (fragment.binding.chartNewUser.getData() != null
                    && fragment.binding.chartNewUser.getData().getDataSetCount() > 0) {
                // The creation branch adds one set, so index 0 is that set.
                LineDataSet dataSet = (LineDataSet) fragment.binding.chartNewUser.getData().getDataSetByIndex(0);
                dataSet.setValues(entries);
                dataSet.notifyDataSetChanged();
                // The set, LineData and chart are notified in that order so their computed min and
                // max follow the new entries.
                fragment.binding.chartNewUser.getData().notifyDataChanged();
                fragment.binding.chartNewUser.notifyDataSetChanged();
            } else {
                // On first render the set is built here; its label never appears because the
                // legend is disabled.
                LineDataSet dataSet = new LineDataSet(entries, "DataSet 2");
                dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSet.setHighlightEnabled(true);
                dataSet.setDrawHorizontalHighlightIndicator(false);
                dataSet.setDrawVerticalHighlightIndicator(false);
                dataSet.setDrawValues(false);
                dataSet.setDrawCircles(false);
                PaymentHelper.styleDataSet(fragment.context, R.color.color_green_user, dataSet, Color.WHITE, 2.0F, 3.0F);
                // Fill alpha 65 is on a 0–255 scale, about a quarter opacity.
                dataSet.setFillAlpha(65);
                dataSet.setFillColor(Color.RED);
                dataSet.setDrawCircleHole(false);
                dataSet.setHighLightColor(Color.rgb(244, 117, 117));
                LineData lineData = new LineData(dataSet);
                lineData.setValueTextColor(Color.WHITE);
                lineData.setValueTextSize(9.0F);
                fragment.binding.chartNewUser.setData(lineData);
            }
            // Invalidate triggers the redraw and the chart is then made visible, the reverse of
            // the revenue chart's order.
            fragment.binding.chartNewUser.invalidate();
            fragment.binding.chartNewUser.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.chartNewUser.setVisibility(View.INVISIBLE);
        }
    }
}
