/*
 * Draws a revenue report into the fragment's chartRevenue line chart each time the observed value
 * changes. A response with data, item, series and labels all present reconfigures the chart and
 * builds a red point list from series 0 and a green one from series 1. It then either swaps these
 * lists into the existing data sets or, on first use, creates and styles both sets; any other
 * response hides the chart. The reuse path depends on the creation path adding red before green,
 * so index 0 is red and index 1 is green.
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

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.model.entities.ItemReport;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.ui.adapter.TwoLineXAxisRenderer;
import app.ui.decoration.RedGreenMarkerView;
import app.util.PaymentHelper;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

public final class PrimaryRevenueChartObserver implements Observer {
    public final ReportFragment fragment;

    public PrimaryRevenueChartObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // This is a raw Observer, so a value of any other type throws ClassCastException here.
        RevenueReportResponse response = (RevenueReportResponse) o;
        // A null at any link in this chain leads to the else branch, which hides the chart as
        // INVISIBLE so it keeps its layout space.
        if (response != null && response.getData() != null && response.getData().getItem() != null
                && response.getData().getItem().getData() != null && response.getData().getItem().getLabel() != null) {
            ItemReport item = response.getData().getItem();
            // Chart settings are reapplied on every update, so each response resets anything
            // changed elsewhere.
            fragment.binding.chartRevenue.getDescription().setEnabled(false);
            fragment.binding.chartRevenue.setTouchEnabled(true);
            fragment.binding.chartRevenue.setDragDecelerationFrictionCoef(0.9F);
            fragment.binding.chartRevenue.setDragEnabled(true);
            fragment.binding.chartRevenue.setScaleEnabled(false);
            fragment.binding.chartRevenue.setDrawGridBackground(false);
            fragment.binding.chartRevenue.setHighlightPerDragEnabled(true);
            RedGreenMarkerView markerView = new RedGreenMarkerView(fragment.context, R.layout.item_chart_view);
            fragment.binding.chartRevenue.setMarker(markerView);
            fragment.binding.chartRevenue.setPinchZoom(false);
            fragment.binding.chartRevenue.setBackgroundColor(Color.WHITE);
            // The 1500 ms horizontal animation replays with each new response.
            fragment.binding.chartRevenue.animateX(1500);
            fragment.binding.chartRevenue.getLegend().setEnabled(false);
            // Adds 30 dp under the plot, room for the x labels drawn by the TwoLineXAxisRenderer
            // set next.
            fragment.binding.chartRevenue.setExtraBottomOffset(30.0F);
            fragment.binding.chartRevenue.setXAxisRenderer(new TwoLineXAxisRenderer(fragment.binding.chartRevenue.getViewPortHandler(),
                    fragment.binding.chartRevenue.getXAxis(), fragment.binding.chartRevenue.getTransformer(YAxis.AxisDependency.LEFT)));
            XAxis xAxis = fragment.binding.chartRevenue.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawAxisLine(false);
            // With 4 labels the x range is -0.5 to 4 and the points sit at 0.5, 1.5, 2.5 and 3.5,
            // with labels centred between grid positions.
            xAxis.setAxisMaximum(item.getLabel().size());
            xAxis.setAxisMinimum(-0.5F);
            xAxis.setCenterAxisLabels(true);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(fragment.formatChartLabels(item.getLabel())));
            YAxis axisLeft = fragment.binding.chartRevenue.getAxisLeft();
            axisLeft.setTypeface(fragment.typeface);
            axisLeft.setTextColor(Color.BLACK);
            // The top of the axis is twice the largest value from findMaxValue, so a peak of 500
            // gives 1000 and leaves headroom above the lines.
            axisLeft.setAxisMaximum(fragment.findMaxValue(item) * 2.0F);
            axisLeft.setAxisMinimum(0.0F);
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawZeroLine(false);
            axisLeft.setGranularityEnabled(true);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setValueFormatter(new DateAxisFormatter(fragment));
            fragment.binding.chartRevenue.getAxisRight().setEnabled(false);
            ArrayList<Entry> greenEntries = new ArrayList<>();
            ArrayList<Entry> redEntries = new ArrayList<>();
            // First series is drawn in red, second in green; points sit between the axis labels
            for (int i = 0; i < item.getData().get(0).getData().size(); i++) {
                // Each series must have no more points than there are labels, and item data needs
                // at least two series, or get throws IndexOutOfBoundsException. The marker keeps
                // the rounded value, so 1234.6 shows as 1235.
                redEntries.add(new Entry(i + 0.5F,
                        item.getData().get(0).getData().get(i).floatValue(),
                        new ChartMarker("COLOR_RED", item.getLabel().get(i),
                        Math.round(item.getData().get(0).getData().get(i).floatValue()))));
            }
            // The second series must be the second entry of item.getData(); each green point
            // shares its label and x position with the red point at the same index.
            for (int i = 0; i < item.getData().get(1).getData().size(); i++) {
                greenEntries.add(new Entry(i + 0.5F,
                        item.getData().get(1).getData().get(i).floatValue(),
                        new ChartMarker("COLOR_GREEN", item.getLabel().get(i),
                        Math.round(item.getData().get(1).getData().get(i).floatValue()))));
            }
            // Reuse the existing data sets when the chart already holds data
            if (fragment.binding.chartRevenue.getData() != null
                    && fragment.binding.chartRevenue.getData().getDataSetCount() > 0) {
                // Index 1 is green and index 0 is red because the creation branch builds LineData
                // with red first.
                LineDataSet greenDataSet = (LineDataSet) fragment.binding.chartRevenue.getData().getDataSetByIndex(1);
                greenDataSet.setValues(greenEntries);
                greenDataSet.notifyDataSetChanged();
                LineDataSet redDataSet = (LineDataSet) fragment.binding.chartRevenue.getData().getDataSetByIndex(0);
                redDataSet.setValues(redEntries);
                redDataSet.notifyDataSetChanged();
                // Each level is notified in turn (the set, then LineData, then the chart), so
                // their computed min and max follow the new values.
                fragment.binding.chartRevenue.getData().notifyDataChanged();
                fragment.binding.chartRevenue.notifyDataSetChanged();
            } else {
                // On first render both sets are created here; their labels never appear because
                // the legend is disabled.
                LineDataSet redDataSet = new LineDataSet(redEntries, "DataSet 2");
                YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
                redDataSet.setAxisDependency(axisDependency);
                redDataSet.setHighlightEnabled(true);
                redDataSet.setDrawHorizontalHighlightIndicator(false);
                redDataSet.setDrawVerticalHighlightIndicator(false);
                redDataSet.setDrawValues(false);
                redDataSet.setDrawCircles(false);
                // The red colour resource comes from the com.telviren.idg.sdk R class, unlike the
                // green one.
                PaymentHelper.styleDataSet(fragment.context, com.telviren.idg.sdk.R.color.color_red, redDataSet, Color.WHITE, 2.0F, 3.0F);
                // Fill alpha uses a 0–255 scale, so 65 is about a quarter opacity.
                redDataSet.setFillAlpha(65);
                redDataSet.setFillColor(Color.RED);
                redDataSet.setDrawCircleHole(false);
                redDataSet.setHighLightColor(Color.rgb(244, 117, 117));
                LineDataSet greenDataSet = new LineDataSet(greenEntries, "DataSet 3");
                greenDataSet.setAxisDependency(axisDependency);
                greenDataSet.setDrawValues(false);
                greenDataSet.setDrawHorizontalHighlightIndicator(false);
                greenDataSet.setDrawVerticalHighlightIndicator(false);
                greenDataSet.setDrawCircles(false);
                greenDataSet.setHighlightEnabled(true);
                PaymentHelper.styleDataSet(fragment.context, R.color.color_green, greenDataSet, Color.WHITE, 2.0F, 3.0F);
                greenDataSet.setFillAlpha(65);
                // The green set's fill is yellow at alpha 200 of 255.
                greenDataSet.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
                greenDataSet.setDrawCircleHole(false);
                greenDataSet.setHighLightColor(Color.rgb(244, 117, 117));
                // Constructor order fixes red at index 0 and green at index 1, and the reuse
                // branch relies on that.
                LineData lineData = new LineData(redDataSet, greenDataSet);
                lineData.setValueTextColor(Color.WHITE);
                lineData.setValueTextSize(9.0F);
                fragment.binding.chartRevenue.setData(lineData);
            }
            // The chart is shown first, then invalidate forces a redraw with the new data.
            fragment.binding.chartRevenue.setVisibility(View.VISIBLE);
            fragment.binding.chartRevenue.invalidate();
        } else {
            fragment.binding.chartRevenue.setVisibility(View.INVISIBLE);
        }
    }
}
