/*
 * Row listener that opens a bill detail dialog in the given fragment's child fragment manager when
 * a bill detail row is selected.
 */
package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import app.ui.billing.BillDetailRowView;
import app.ui.dialog.ElectricBillDetailDialog;

public class BillDetailDialogListener implements BillDetailRowView.BillDetailActionListener {
    public final ElectricBillFragment fragment;
    public BillDetailDialogListener(final ElectricBillFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onSelected(final BillDetail billDetail) {
        // The detail reaches the dialog through a static field set before the dialog is created,
        // so each selection overwrites the previous one.
        ElectricBillDetailDialog.billDetail = billDetail;

        ElectricBillDetailDialog dialog = new ElectricBillDetailDialog();
        dialog.show(fragment.getChildFragmentManager(), "");
    }
}
