package app.cylazo.electric.inquiry;

import app.ui.billing.BillDetailView;

/**
 * Holds the fragment so row listeners can reach its bill lists and totals.
 */
public class ItemSelectionCallback implements BillDetailView.BillDetailCallback {

    public final CylaZoFeeFragment2 fragment;

    public ItemSelectionCallback(CylaZoFeeFragment2 fragment) {
        this.fragment = fragment;
    }
}
