/*
 * Turns chart axis values into short amount labels for the charting library by truncating each
 * float to an int and passing it to AppUtils.formatAmountShort.
 */
package app.member.detail;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

import app.util2.AppUtils;

public class DetailAxisFormatter extends ValueFormatter {

    public DetailAxisFormatter(DetailMemberFragment fragment) {
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The cast truncates toward zero, so 1999.9 is formatted as 1999.
        return AppUtils.formatAmountShort((int) value);
    }
}
