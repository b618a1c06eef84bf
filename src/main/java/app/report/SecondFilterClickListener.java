package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

public final class SecondFilterClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public SecondFilterClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new dialog per click over the shared typeItems, starting from secondFilterPosition;
        // picks go to ReportTypeSelectListener.
        FilterBottomDialog dialog = new FilterBottomDialog(fragment.context);
        dialog.showItems(4, fragment.items, fragment.selectedChartIndex);
        dialog.itemListener = new ReportTypeSelectListener(fragment, dialog);
    }
}
