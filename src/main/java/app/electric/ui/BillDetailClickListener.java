/*
 * Opens a dialog with the full details of one electricity bill when its row is tapped.
 */
package app.electric.ui;

import app.ui.dialog.ElectricBillDetailDialog;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

public class BillDetailClickListener implements View.OnClickListener {
    public final EvnStepTwoFragment parentFragment;
    public final BillDetail billDetail;

    @Override
    public void onClick(View view) {
        // The dialog is created through its no-argument constructor, so the bill is handed over in
        // a static field set just before show; each click overwrites the previous value.
        ElectricBillDetailDialog.billDetail = this.billDetail;
        new ElectricBillDetailDialog().show(this.parentFragment.getChildFragmentManager(), "");
    }

    public BillDetailClickListener(EvnStepTwoFragment parentFragment, BillDetail billDetail) {
        this.parentFragment = parentFragment;
        this.billDetail = billDetail;
    }
}
