package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import g.j.d.a.b.c_2;
import g.j.d.a.d.p_2;
import g.j.d.a.e.f_2;

import java.text.DecimalFormat;

/**
 * Both labels truncate toward zero through the long cast, e.g. 12.9f gives "12 %" and -0.5f gives
 * "0 %".
 */
public class PercentFormatterPieChart extends f_2 {
    public DecimalFormat mFormat;
    private c_2 pieChart;

    public PercentFormatterPieChart() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    /**
     * With the no-arg constructor pieChart stays null, so getPieLabel always omits the percent
     * sign.
     */
    public PercentFormatterPieChart(c_2 mChart) {
        this();
        this.pieChart = mChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format("%d", ((long) value)) + " %";
    }

    @Override
    public String getPieLabel(float value, p_2 pieEntry) {
        // Append the percent sign only when the chart shows percent values
        if (this.pieChart != null && this.pieChart.w()) {
            return getFormattedValue(value);
        }
        return String.format("%d", (long) value);
    }
}
