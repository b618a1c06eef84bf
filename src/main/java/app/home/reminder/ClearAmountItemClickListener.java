/*
 * On click, zeroes the amount of the item indexed by the owner task's mode.
 */
package app.home.reminder;

import android.view.View;

public class ClearAmountItemClickListener implements View.OnClickListener {

    public final RemindAdapter.ElectricInquiryTask owner;

    public ClearAmountItemClickListener(RemindAdapter.ElectricInquiryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.items.get(owner.mode).setAmount("0");
        // The refresh callback comes after the change, so whatever it reads already holds "0".
        owner.adapter.refreshListener.onRefresh();
    }
}
