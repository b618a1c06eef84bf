/*
 * Forwards a click on a bill row's more button to the row's listener as onBillClick, passing the
 * currently bound bill.
 */
package ui.bill.detail;

import android.view.View;

public class BillMoreListener implements View.OnClickListener {
    public final BillDetailItemView item;

    public BillMoreListener(BillDetailItemView item){

        this.item = item;

    }

    @Override
    public void onClick(View v) {

        // forward to listener
        item.listener.onBillClick(item.billDetail);

    }
}
