/*
 * Each click opens a new bottom-sheet picker over the fragment's shared items list, with
 * selectedUserIndex preselected; ItemPickerCallback handles the pick and updates that index.
 */
package app.report;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

// Listener implementations
public final class FirstFilterClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public FirstFilterClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FilterBottomDialog dialog = new FilterBottomDialog(fragment.context);
        dialog.showItems(4, fragment.items, fragment.selectedUserIndex);
        dialog.itemListener = new ItemPickerCallback(fragment, dialog);
    }
}
