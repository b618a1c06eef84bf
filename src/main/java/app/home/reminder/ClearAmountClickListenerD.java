/*
 * On click, the item at the holder's position in its adapter's list gets amount "0", then the
 * change notifier runs.
 */
package app.home.reminder;

import android.view.View;

public class ClearAmountClickListenerD implements View.OnClickListener {
    public final RemindAdapter.AmountHolder2 holder;
    public ClearAmountClickListenerD(RemindAdapter.AmountHolder2 holder) { this.holder = holder; }
    @Override public void onClick(View v) { holder.adapter.items.get(holder.position).setAmount("0"); holder.adapter.changeNotifier.notifyChanged(); }
}
