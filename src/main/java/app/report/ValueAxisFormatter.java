package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import app.util.PaymentHelper;

/**
 * Ignores the fragment. The value is truncated toward zero, so 12.9 and 12.1 share a label.
 */
public class ValueAxisFormatter extends g.j.d.a.e.g_2 {
    public ValueAxisFormatter(ReportFragment reportFragment) {
    }

    @Override // g.j.d.a.e.g_2
    public String getAxisLabel(float value, g.j.d.a.c.a_2 axis) {
        return PaymentHelper.appendIntSuffix(new StringBuilder(), (int) value, "");
    }
}
