/*
 * Resets the amount of the reminder at the task's stored position to "0" and redraws the list,
 * using the adapter and position held by that ElectricInquireTask.
 */
package app.bill.reminder;

import android.view.View;

public class ClearAmountClickListener implements View.OnClickListener {
    public final RemindAdapter.ElectricInquireTask holder;

    public ClearAmountClickListener(RemindAdapter.ElectricInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //Clear dữ liệu tiền rồi cập nhật lại.
        holder.adapter.items.get(holder.position).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }
}
