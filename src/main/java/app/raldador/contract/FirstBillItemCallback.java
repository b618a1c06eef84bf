/*
 * Handles actions on the first bill row of the HTVC step-two screen. A row tap opens a detail
 * dialog. The "more" action toggles that bill's selection in the fragment's shared arrChecked
 * array and checkedNumber count, then has the fragment recompute the total.
 */
package app.raldador.contract;

import android.util.Log;

import app.ui.billing.BillDetailRowView;
import app.ui.dialog.BillDetailDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

public class FirstBillItemCallback implements BillDetailRowView.BillDetailActionListener {
    public final HvtcStepTwoFragment fragment;
    public final int position;
    public final BillDetailRowView itemView;

    public FirstBillItemCallback(HvtcStepTwoFragment fragment, int position, BillDetailRowView itemView) {
        this.fragment = fragment;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onSelected(BillDetail detail) {
        // BillDetailDialog reads the bill from a static field, so the field must be set before
        // show.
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
