/*
 * Labels pie-chart slices from the MPAndroidChart library as whole numbers and adds a percent sign
 * only when the chart it was built with shows percent values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;

public class PercentFormatterPieChart extends PercentFormatter {
    public DecimalFormat mFormat;
    private PieChart pieChart;

    public PercentFormatterPieChart() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public PercentFormatterPieChart(PieChart mChart) {
        this();
        this.pieChart = mChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast to long drops the fraction toward zero, so 42.7f becomes "42 %" and -0.5f
        // becomes "0 %".
        return String.format("%d", ((long) value)) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Append the percent sign only when the chart shows percent values
        if (this.pieChart != null && this.pieChart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        }
        // Reached when no chart was given (no-argument constructor) or percent values are off;
        // 12.9f is shown as "12", with no sign.
        return String.format("%d", (long) value);
    }
}
