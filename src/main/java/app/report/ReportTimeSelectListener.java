package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class ReportTimeSelectListener implements FilterBottomDialog.ItemSelectListener {

    public final ReportFragment fragment;
    public final FilterBottomDialog dialog;

    public ReportTimeSelectListener(ReportFragment fragment, FilterBottomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Records the index, closes the dialog and shows the title before reloading by time.
     * item.value is sent as text, e.g. 3 becomes "3".
     */
    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        ReportFragment fragment = this.fragment;
        AppCompatDialog d = this.dialog;
        fragment.selectedRevenueIndex = position;
        d.dismiss();
        fragment.binding.tvTime.setText(item.title);
        fragment.viewModel.loadPrimaryRevenue(fragment.getAuthHeader(), "" + item.value);
    }
}
