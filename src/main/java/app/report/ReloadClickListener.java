/*
 * Click handler whose only state is the final ReportFragment reference set at construction, so
 * each instance stays bound to one fragment.
 */
package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

/**
 * Delegates each click to the fragment's navigateToStartDestination.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ReloadClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
