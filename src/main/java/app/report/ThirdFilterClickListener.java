package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

public final class ThirdFilterClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ThirdFilterClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new dialog per click over the shared typeItems, starting from thirdFilterPosition;
        // picks go to ReportTimeSelectListener.
        FilterBottomDialog dialog = new FilterBottomDialog(fragment.context);
        dialog.showItems(4, fragment.items, fragment.selectedRevenueIndex);
        dialog.itemListener = new ReportTimeSelectListener(fragment, dialog);
    }
}
