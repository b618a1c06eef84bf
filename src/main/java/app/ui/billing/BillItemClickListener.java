/*
 * Makes a history item the single selected bill. Clicking an unchecked item checks it, unchecks
 * every other item in the fragment's detailViews, stores its bill as the fragment's billDetail and
 * refreshes the next button. Clicking an item that is already checked does nothing, so a click
 * cannot deselect it.
 */
package app.ui.billing;

import android.view.View;

import app.electric.inquiry.BillItemCallback;
import app.electric.inquiry.StepTwoFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.brivinia.soft.vn.smartdealer.R;

public class BillItemClickListener implements View.OnClickListener {
   public final BillHistoryItemView historyItem;

   @Override
   public void onClick(View v) {
      if (!this.historyItem.isChecked) {
         this.historyItem.isChecked = true;
         this.historyItem.icon.setImageBitmap(null);
         this.historyItem.icon.setBackgroundResource(R.drawable.ic_history_checked);
         BillItemCallback callback = (BillItemCallback)this.historyItem.selectionListener;
         BillDetail billDetail = this.historyItem.billDetail;
         int position = this.historyItem.position;
         // The loop runs only when a bill was already selected; on the first pick no other item
         // can be checked.
         if (callback.fragment.billDetail != null) {
            // only one bill can be selected: uncheck all the others
            for(int i = 0; i < callback.fragment.detailViews.size(); ++i) {
               if (i != position) {
                  BillHistoryItemView itemView = callback.fragment.detailViews.get(i);
                  itemView.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
                  itemView.isChecked = false;
               }
            }
         }

         // Assigned after the loop so that the null test above saw the previous selection.
         callback.fragment.billDetail = billDetail;
         StepTwoFragment.refreshNextButton(callback.fragment);
      }

   }

   public BillItemClickListener(BillHistoryItemView historyItem) {
      this.historyItem = historyItem;
   }
}
