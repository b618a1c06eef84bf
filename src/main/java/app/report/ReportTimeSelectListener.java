/*
 * Handles a pick in the report time dialog: stores the position as selectedRevenueIndex, dismisses
 * the dialog and shows the item title in tvTime. It then reloads primary revenue, passing
 * item.value as a string built by concatenation.
 */
package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

public final class ReportTimeSelectListener implements FilterBottomDialog.ItemSelectListener {

    public final ReportFragment fragment;
    public final FilterBottomDialog dialog;

    public ReportTimeSelectListener(ReportFragment fragment, FilterBottomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        fragment.selectedRevenueIndex = position;
        dialog.dismiss();
        fragment.binding.tvTime.setText(item.title);
        fragment.viewModel.loadPrimaryRevenue(fragment.getAuthHeader(), "" + item.value);
    }
}
