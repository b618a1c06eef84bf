/*
 * Axis label formatter that ignores its fragment argument, truncates each value to int and returns
 * PaymentHelper.appendIntSuffix applied to a new StringBuilder and that int.
 */
package app.report;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.util.PaymentHelper;

public class IndexAxisFormatter extends ValueFormatter {
    public IndexAxisFormatter(ReportFragment reportFragment) {
    }

    @Override // ValueFormatter
    public String getAxisLabel(float value, AxisBase axis) {
        return PaymentHelper.appendIntSuffix(new StringBuilder(), (int) value, "");
    }
}
