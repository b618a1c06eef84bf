/*
 * Row click handler installed by bindPeriodId. It calls onMoreClicked only if the row was bound as
 * enabled, and it keeps both values from bind time, so later changes to the row's fields do not
 * affect it.
 */
package app.ui.billing;

import android.view.View;

public class ConditionalDetailClickListener implements View.OnClickListener {
   public final boolean selectable;
   public final BillDetailRowView.BillDetailActionListener listener;

   public ConditionalDetailClickListener(boolean selectable, BillDetailRowView.BillDetailActionListener listener) {
      this.selectable = selectable;
      this.listener = listener;
   }

   @Override
   public void onClick(View v) {
      if (this.selectable) {
         this.listener.onMoreClicked();
      }

   }
}
