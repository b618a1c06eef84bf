/*
 * Callback for a supplier pick; implementers must also handle the null that marks a cleared
 * selection.
 */
package app.autopay.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

/**
 * Told which supplier cell was picked; null when the selection is cleared.
 */
public interface OnSupplierPickedListener {
    void onSupplierPicked(SupplierValue value);
}
