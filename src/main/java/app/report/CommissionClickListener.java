/*
 * Click handler that asks its ReportFragment to navigate along the detail-commission action; it
 * keeps only the fragment reference and builds no arguments.
 */
package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

public final class CommissionClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public CommissionClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.action_to_detail_commission);
    }
}
