package app.remind.ui;

import android.view.View;

// Resets the item's amount to zero and refreshes the list
public class ClearAmountClickListener implements View.OnClickListener {
    public final RemindAdapter.ElectricInquireTask holder;

    public ClearAmountClickListener(RemindAdapter.ElectricInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Writes the string "0". holder.position must still be a valid index into adapter.items.
        holder.adapter.items.get(holder.position).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }
}
