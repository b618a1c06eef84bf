/*
 * Sets the amount of the bill inquiry task's row to "0", then redraws the list.
 */
package app.remind.list;

import app.dialog.callback.ActionCallback;

public class ResetAmountAction
    implements ActionCallback {

  @Override
  public void onAction() {
    holder.adapter.items.get(holder.position).setAmount("0");
    // Without this notify, the list would keep showing the old amount.
    holder.adapter.notifyDataSetChanged();
  }

  public ResetAmountAction(RemindListAdapter.BillInquireTask holder) {
    this.holder = holder;
  }

  public final RemindListAdapter.BillInquireTask holder;
}
