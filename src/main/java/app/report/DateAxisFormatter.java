package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.util2.AppUtils;

/**
 * Ignores the fragment. The value is truncated to int first, e.g. 1999.9 becomes 1999.
 */
public class DateAxisFormatter extends g.j.d.a.e.g_2 {
    public DateAxisFormatter(ReportFragment reportFragment) {
    }

    @Override // g.j.d.a.e.g_2
    public String getAxisLabel(float value, g.j.d.a.c.a_2 axis) {
        return AppUtils.formatAmountShort((int) value);
    }
}
