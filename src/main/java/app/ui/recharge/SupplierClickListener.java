package app.ui.recharge;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

import app.autopay.ui.OnSupplierPickedListener;

/**
 * Click handler for one supplier cell. The adapter's listener must also implement
 * OnSupplierPickedListener, or the cast throws ClassCastException.
 */
public class SupplierClickListener implements View.OnClickListener {
    public final SupplierAdapter adapter;
    public final SupplierValue value;

    @Override
    public void onClick(View v) {
        ((OnSupplierPickedListener) adapter.listener).onSupplierPicked(value);
    }

    public SupplierClickListener(SupplierAdapter adapter, SupplierValue value) {
        this.adapter = adapter;
        this.value = value;
    }
}
