/*
 * Click handler for one bill row. It reaches the step-two fragment through the selection listener,
 * looks up the row at its stored position and marks that row checked with the checked icon.
 */
package app.greenhouse.payment;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.GreenHouseBillView;

public class BillItemClickListener implements View.OnClickListener {
    public final BillSelectionListener listener;
    public final int position;

    @Override
    public void onClick(View v) {
        GreenHouseStepTwoFragment fragment = listener.fragment;
        // The position must be a valid index into billItems, which is filled in the same order as
        // the student's bills.
        GreenHouseBillView selectedBill = fragment.billItems.get(position);
        selectedBill.checked = true;
        selectedBill.pickIcon.setImageBitmap(null);
        selectedBill.pickIcon.setBackgroundResource(R.drawable.ic_history_checked);
    }

    public BillItemClickListener(BillSelectionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
