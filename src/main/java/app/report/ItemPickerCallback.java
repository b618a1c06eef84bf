/*
 * Handles a pick from the dialog that FirstFilterClickListener opens. It stores the position as
 * selectedUserIndex so the next dialog reopens there, closes the dialog, shows the item's title in
 * tvRevenueFilter and reloads revenue for the item's value.
 */
package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;

public final class ItemPickerCallback implements FilterBottomDialog.ItemSelectListener {
    public final ReportFragment fragment;
    public final FilterBottomDialog dialog;

    public ItemPickerCallback(ReportFragment fragment, FilterBottomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        fragment.selectedUserIndex = position;
        dialog.dismiss();
        fragment.binding.tvRevenueFilter.setText(item.title);
        fragment.viewModel.loadRevenue(fragment.getAuthHeader(), "" + item.value);
    }
}
