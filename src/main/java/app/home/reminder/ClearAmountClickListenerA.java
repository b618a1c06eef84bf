/*
 * On click, sets the amount of the item at the holder's position to "0", then calls its adapter's
 * change notifier.
 */
package app.home.reminder;

import android.view.View;

public class ClearAmountClickListenerA implements View.OnClickListener {
    public final RemindListAdapter.ElectricRecheckTask holder;
    public ClearAmountClickListenerA(RemindListAdapter.ElectricRecheckTask holder) { this.holder = holder; }
    @Override public void onClick(View v) { holder.adapter.items.get(holder.position).setAmount("0"); holder.adapter.changeNotifier.notifyChanged(); }
}
