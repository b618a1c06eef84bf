/*
 * Carries a fee selection fragment to the bill-detail row listeners, which reach its bill items
 * through the public field.
 */
package app.cylazo.electric.inquiry;

import app.ui.billing.BillDetailView;

/**
 * Holds the fragment so row listeners can reach its bill lists and totals.
 */
public class ItemSelectionCallback implements BillDetailView.BillDetailCallback {

    public final CylaZoFeeSelectFragment fragment;

    public ItemSelectionCallback(CylaZoFeeSelectFragment fragment) {
        this.fragment = fragment;
    }
}
