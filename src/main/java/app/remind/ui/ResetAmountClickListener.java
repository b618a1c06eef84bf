/*
 * Click handler that sets the amount of the reminder row at the task's position to "0" in the
 * adapter's list, then redraws the list.
 */
package app.remind.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;

public class ResetAmountClickListener implements View.OnClickListener {

    public final RemindAdapter.WaterInquireTask holder;

    @Override
    public void onClick(View v) {
        RemindItem item = holder.adapter.items.get(holder.position);
        item.setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }

    public ResetAmountClickListener(RemindAdapter.WaterInquireTask holder) {
        this.holder = holder;
    }
}
