package app.ui.billing;

import android.view.View;

/**
 * Sends the row's bill to onSelected. bindOtherBill sets actionListener but not billDetail.
 */
public class BillMoreClickListener implements View.OnClickListener {
   public final BillDetailRowView rowView;

   @Override
   public void onClick(View v) {
      this.rowView.actionListener.onSelected(this.rowView.billDetail);
   }

   public BillMoreClickListener(BillDetailRowView rowView) {
      this.rowView = rowView;
   }
}
