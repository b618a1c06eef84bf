/*
 * On click it casts the adapter view's callback to ItemSelectionCallback and requires it to be
 * non-null. It throws for a null or wrongly typed callback and otherwise has no effect.
 */
package app.ui.billing;

import android.view.View;

import app.cylazo.electric.inquiry.ItemSelectionCallback;

import java.util.Objects;

public class ListOwnerCheckClickListener implements View.OnClickListener {
   public final BillDetailView adapterView;

   @Override
   public void onClick(View v) {
      Objects.requireNonNull(((ItemSelectionCallback)this.adapterView.callback));
   }

   public ListOwnerCheckClickListener(BillDetailView adapterView) {
      this.adapterView = adapterView;
   }
}
