package app.garlevo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        GarleVoFragment garleVoFragment = fragment;
        // Null editor text counts as an empty order id. Surrounding spaces are trimmed.
        String orderId = garleVoFragment.binding.summaryBinding.edtSearch.getText() != null ? garleVoFragment.binding.summaryBinding.edtSearch.getText().toString().trim() : "";
        garleVoFragment.request.setOrderId(orderId);
        // The order id must be on the request before loadData2 runs.
        garleVoFragment.loadData2();

    }

    public SearchClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
