/*
 * Opens the bill detail dialog when a period row is selected, handing the chosen BillDetail over
 * through OrderDetailDialog's static field and showing it on the owning fragment's child fragment
 * manager; the more-button callback does nothing.
 */
package app.billing.electric;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import app.ui.billing.BillDetailRowView;
import app.ui.dialog.OrderDetailDialog;

public class BillDetailSelectionCallback implements BillDetailRowView.BillDetailActionListener {
    public final BillOrderStepTwoFragment fragment;

    public BillDetailSelectionCallback(BillOrderStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClicked() {
    }

    @Override
    public void onSelected(BillDetail item) {
        OrderDetailDialog.billDetail = item;
        // Show the dialog
        OrderDetailDialog dialog = new OrderDetailDialog();
        dialog.show(fragment.getChildFragmentManager(), "");
    }
}
