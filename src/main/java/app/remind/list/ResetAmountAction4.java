package app.remind.list;

public class ResetAmountAction4
    implements g.d.a.a.k.a_2 {

  @Override
  public void a() {
    // Writes the string "0" first, then notifies; holder.position must still index adapter.items.
    holder.adapter.items.get(holder.position).setAmount("0");
    holder.adapter.notifyDataSetChanged();
  }

  public ResetAmountAction4(RemindListAdapter.WaterInquireTask holder) {
    this.holder = holder;
  }

  public final RemindListAdapter.WaterInquireTask holder;
}
