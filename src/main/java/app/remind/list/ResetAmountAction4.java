/*
 * Sets the amount at the water inquiry task's position to "0" and refreshes the list.
 */
package app.remind.list;

import app.dialog.callback.ActionCallback;

public class ResetAmountAction4
    implements ActionCallback {

  @Override
  public void onAction() {
    holder.adapter.items.get(holder.position).setAmount("0");
    // The notify makes the adapter redraw rows so the zero amount appears.
    holder.adapter.notifyDataSetChanged();
  }

  public ResetAmountAction4(RemindListAdapter.WaterInquireTask holder) {
    this.holder = holder;
  }

  public final RemindListAdapter.WaterInquireTask holder;
}
