/*
 * Handles actions on every bill row after the first on the HTVC step-two screen. A row tap passes
 * the bill to a detail dialog. The "more" action toggles that bill in the fragment's shared
 * arrChecked array and checkedNumber count and then refreshes the total shown on the confirm
 * button.
 */
package app.raldador.contract;

import android.util.Log;

import app.ui.billing.BillDetailRowView;
import app.ui.dialog.BillDetailDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

/**
 * Shared callback for all other bill items (index > 0).
 */
public class OtherBillItemCallback implements BillDetailRowView.BillDetailActionListener {
    public final HvtcStepTwoFragment fragment;
    public final int position;
    public final BillDetailRowView itemView;

    public OtherBillItemCallback(HvtcStepTwoFragment fragment, int position, BillDetailRowView itemView) {
        this.fragment = fragment;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onSelected(BillDetail detail) {
        // The bill is handed to the dialog through a static field, so it is set before show.
        BillDetailDialog.billDetail = detail;
        new BillDetailDialog().show(fragment.getChildFragmentManager(), "");
    }

    @Override
    public void onMoreClicked() {
        Log.e("userxx", position + "," + fragment.arrChecked[position]);
        if (fragment.arrChecked[position]) {
            if (fragment.checkedNumber > 1) {
                fragment.checkedNumber = fragment.checkedNumber - 1;
                fragment.arrChecked[position] = false;
                itemView.setToChecked(false);
            } else {
                fragment.refreshTotal();
                return;
            }
        } else {
            fragment.checkedNumber = fragment.checkedNumber + 1;
            fragment.arrChecked[position] = true;
            itemView.setToChecked(true);
        }
        fragment.refreshTotal();
    }
}
