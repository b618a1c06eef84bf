package app.member.detail;

import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

import app.util2.AppUtils;

public class DetailAxisFormatter extends g.j.d.a.e.g_2 {

    public DetailAxisFormatter(DetailMemberFragment fragment) {
    }

    @Override
    public String getAxisLabel(float value, g.j.d.a.c.a_2 axis) {
        // The int cast drops any fraction, so 1.9 is formatted as 1.
        return AppUtils.formatAmountShort((int) value);
    }
}
