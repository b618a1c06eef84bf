package app.ui.recharge;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;


/**
 * Click handler for one supplier cell: hands its supplier to the adapter's listener.
 */
public class SupplierClickListener implements View.OnClickListener {
    public final SupplierAdapter adapter;
    public final SupplierValue value;

    @Override
    public void onClick(View v) {
        adapter.listener.onSupplierSelected(value);
    }

    public SupplierClickListener(SupplierAdapter adapter, SupplierValue value) {
        this.adapter = adapter;
        this.value = value;
    }
}
