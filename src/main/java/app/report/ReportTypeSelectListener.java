package app.report;

import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import dialog.FilterBottomDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class ReportTypeSelectListener implements FilterBottomDialog.ItemSelectListener {

    public final ReportFragment fragment;
    public final FilterBottomDialog dialog;

    public ReportTypeSelectListener(ReportFragment fragment, FilterBottomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Records the index, closes the dialog and shows the title before reloading by type.
     * item.value is sent as text, e.g. 2 becomes "2".
     */
    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        ReportFragment fragment = this.fragment;
        AppCompatDialog d = this.dialog;
        fragment.selectedChartIndex = position;
        d.dismiss();
        fragment.binding.tvType.setText(item.title);
        fragment.viewModel.loadCommission(fragment.getAuthHeader(), "" + item.value);
    }
}
