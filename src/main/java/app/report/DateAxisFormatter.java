/*
 * Label formatter for the revenue chart's left axis; it ignores the fragment argument and sends
 * each value to AppUtils.formatAmountShort.
 */
package app.report;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.util2.AppUtils;

public class DateAxisFormatter extends ValueFormatter {
    public DateAxisFormatter(ReportFragment reportFragment) {
    }

    @Override // ValueFormatter
    public String getAxisLabel(float value, AxisBase axis) {
        // The cast truncates, so 1999.9 is formatted as 1999.
        return AppUtils.formatAmountShort((int) value);
    }
}
