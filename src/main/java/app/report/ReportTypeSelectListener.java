/*
 * Handles a pick in the report type dialog: stores the position as selectedChartIndex, dismisses
 * the dialog and shows the item title in tvType. It then reloads commission data, passing
 * item.value as a string built by concatenation.
 */
package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

public final class ReportTypeSelectListener implements FilterBottomDialog.ItemSelectListener {

    public final ReportFragment fragment;
    public final FilterBottomDialog dialog;

    public ReportTypeSelectListener(ReportFragment fragment, FilterBottomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        fragment.selectedChartIndex = position;
        dialog.dismiss();
        fragment.binding.tvType.setText(item.title);
        fragment.viewModel.loadCommission(fragment.getAuthHeader(), "" + item.value);
    }
}
