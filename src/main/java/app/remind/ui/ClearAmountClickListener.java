package app.remind.ui;

import android.view.View;

// Resets the item's amount to zero and refreshes the list
public class ClearAmountClickListener implements View.OnClickListener {
    public final AmountListAdapter.ElectricInquireTask holder;

    public ClearAmountClickListener(AmountListAdapter.ElectricInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Writes the string "0". holder.position must still be a valid index into owner.items.
        holder.owner.items.get(holder.position).setAmount("0");
        holder.owner.notifyDataSetChanged();
    }
}
