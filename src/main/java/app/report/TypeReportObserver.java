package app.report;

import com.brivinia.soft.vn.model.response.TypeReportResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

import androidx.lifecycle.Observer;

/**
 * Observer for the type list; it seeds all three report filters with the first type and starts
 * their loads.
 */
public final class TypeReportObserver implements Observer {
    public final ReportFragment fragment;

    public TypeReportObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        TypeReportResponse response = (TypeReportResponse) o;
        if (response != null && response.getData() != null && response.getData().getItems() != null) {
            if (fragment.items != null) {
                // Contents are replaced in place so holders of the fragment.items list see the new
                // types. When fragment.items is null the types are not kept, but the loads below
                // still run.
                fragment.items.clear();
                fragment.items.addAll(response.getData().getItems());
            }
            if (response.getData().getItems().isEmpty()) return;
            // Every filter starts on the first report type
            fragment.binding.tvType.setText(response.getData().getItems().get(0).getName());
            // An empty item list returns above, so get(0) always has a first type here.
            fragment.viewModel.loadCommission(fragment.getAuthHeader(), "" + response.getData().getItems().get(0).getValue());
            fragment.binding.tvTime.setText(response.getData().getItems().get(0).getName());
            fragment.viewModel.loadPrimaryRevenue(fragment.getAuthHeader(), "" + response.getData().getItems().get(0).getValue());
            fragment.binding.tvRevenueFilter.setText(response.getData().getItems().get(0).getName());
            fragment.viewModel.loadRevenue(fragment.getAuthHeader(), "" + response.getData().getItems().get(0).getValue());
        }
    }
}
