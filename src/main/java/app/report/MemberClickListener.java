/*
 * Click handler that asks its ReportFragment to navigate along the member action; it holds only
 * that fragment reference and passes no arguments.
 */
package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

public final class MemberClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public MemberClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.action_to_member);
    }
}
