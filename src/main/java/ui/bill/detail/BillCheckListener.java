/*
 * Toggles a bill row's checked state on click, but only when the row is selectable. It swaps the
 * check icon to match and reports the bill, its new state and its position to the row's listener.
 */
package ui.bill.detail;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class BillCheckListener implements View.OnClickListener {
    public final BillDetailItemView item;

    public BillCheckListener(BillDetailItemView item){

        this.item = item;

    }

    @Override
    public void onClick(View v) {

        // Non-selectable rows ignore clicks, so their state and listener stay untouched.
        if(item.selectable == false){
            return;
        }

        // change check status
        item.checked = item.checked == false;

        if(item.checked){
            item.checkIcon.setImageBitmap(null);

            item.checkIcon.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            item.checkIcon.setBackgroundResource(R.drawable.ic_history_uncheck);
        }

        item.listener.onBillChecked(item.billDetail, item.checked, item.position);

    }
}
