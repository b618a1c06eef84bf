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
        // picks go to SecondItemPickerCallback.
        FilterBottomDialog dialog = new FilterBottomDialog(fragment.context);
        dialog.showItems(4, fragment.typeItems, fragment.secondFilterPosition);
        dialog.itemListener = new SecondItemPickerCallback(fragment, dialog);
    }
}
