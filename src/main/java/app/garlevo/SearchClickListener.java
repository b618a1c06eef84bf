/*
 * Search button handler that puts the trimmed text of the search box on the fragment's request as
 * the order id, then reloads.
 */
package app.garlevo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        // A null text gives an empty order id, and "  A1 " becomes "A1".
        String orderId = fragment.binding.summaryBinding.edtSearch.getText() != null ? fragment.binding.summaryBinding.edtSearch.getText().toString().trim() : "";
        fragment.request.setOrderId(orderId);
        // The order id must be on the request before loadData2 runs.
        fragment.loadData2();

    }

    public SearchClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
