/*
 * On click, sets the amount of the row's item at the owner's position to "0".
 */
package app.home.reminder;

import android.view.View;

public class ClearAmountRowClickListener implements View.OnClickListener {

    public final RemindListAdapter.ClearAmountRowListener owner;

    public ClearAmountRowClickListener(RemindListAdapter.ClearAmountRowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.items.get(owner.position).setAmount("0");
        // The refresh runs only after setAmount, so it reflects the cleared amount.
        owner.adapter.refreshListener.onRefresh();
    }
}
