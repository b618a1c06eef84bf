/*
 * Handles a click on a bill row's check area. For a selectable row it draws the icon from the
 * row's current isChecked flag, then calls onMoreClicked on the row's action listener.
 */
package app.ui.billing;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class BillCheckClickListener implements View.OnClickListener {
   public final BillDetailRowView rowView;

   @Override
   public void onClick(View v) {
      // Rows that are not selectable ignore the click entirely, so onMoreClicked is never reached
      // for them.
      if (this.rowView.isSelectable) {
         if (this.rowView.isChecked) {
            // Removing the image bitmap leaves the background drawable as the only visible mark.
            this.rowView.icon.setImageBitmap(null);
            this.rowView.icon.setBackgroundResource(R.drawable.ic_history_checked);
         } else {
            this.rowView.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
         }

         this.rowView.actionListener.onMoreClicked();
      }

   }

   public BillCheckClickListener(BillDetailRowView rowView) {
      this.rowView = rowView;
   }
}
