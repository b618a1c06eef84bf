/*
 * Keeps the fee selection a prefix of the bill list: checking the item at position p selects items
 * 0 to p, and unchecking it keeps items 0 to p-1. Each accepted change recomputes the fragment's
 * totalAmount from billDetails, sets the check state of every billItems entry, stores
 * selectedCount and calls updateConfirmButton. Unchecking the first item, or the only selected
 * one, is refused with a dialog because at least one bill must stay selected. position must be a
 * valid index into both billDetails and billItems.
 */
package app.ui.billing;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.view.View;
import android.widget.TextView;

import app.text.LocalizedText;
import app.cylazo.electric.inquiry.ItemSelectionCallback;
import app.cylazo.electric.inquiry.SelectionDialogConfirmListener;
import app.cylazo.electric.inquiry.CylaZoFeeSelectFragment;
import app.ui.dialog.OneButtonDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.brivinia.soft.vn.smartdealer.R;

public class MultiSelectClickListener implements View.OnClickListener {
   public final BillDetailView adapterView;

   @Override
   public void onClick(View v) {
      // Disabled items ignore clicks, so their checked state and the totals stay unchanged.
      if (this.adapterView.enabled) {
         // The flag is flipped and the icon redrawn before the rules below run, so in the refused
         // case the item already shows as unchecked when the dialog opens.
         this.adapterView.checked = !this.adapterView.checked;
         if (this.adapterView.checked) {
            this.adapterView.pickImage.setImageBitmap(null);
            this.adapterView.pickImage.setBackgroundResource(R.drawable.ic_history_checked);
         } else {
            this.adapterView.pickImage.setBackgroundResource(R.drawable.ic_history_uncheck);
         }

         ItemSelectionCallback callback = (ItemSelectionCallback)this.adapterView.callback;
         int position = this.adapterView.position;
         boolean isChecked = this.adapterView.checked;
         CylaZoFeeSelectFragment fragment;
         int i;
         if (!isChecked) {
            // keep only the bills before this one; at least one bill must stay selected
            if (callback.fragment.selectedCount > 1 && position > 0) {
               // Reset to zero first because the loop below adds onto this field.
               callback.fragment.totalAmount = 0;

               for(i = 0; i < position; ++i) {
                  BillDetail detail = callback.fragment.billDetails.get(i);
                  fragment = callback.fragment;
                  fragment.totalAmount += Integer.valueOf(detail.getPeriodAmount());
               }

               // Every entry is set, not just the changed one, so all items from position onward
               // are cleared.
               for(i = 0; i < callback.fragment.billItems.size(); ++i) {
                  fragment = callback.fragment;
                  if (i < position) {
                     fragment.billItems.get(i).setCheck(true);
                  } else {
                     fragment.billItems.get(i).setCheck(false);
                  }
               }

               callback.fragment.selectedCount = position;
               callback.fragment.updateConfirmButton();
            } else {
               // The refusal dialog uses the fragment's context, and the message is set only if
               // the dialog has a message view.
               OneButtonDialog dialog = new OneButtonDialog(callback.fragment.getContext());
               dialog.setTitle("Thông Báo");
               TextView messageView = dialog.messageText;
               if (messageView != null) {
                  messageView.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
               }
               dialog.positiveButton.setText(LocalizedText.getString("Đồng Ý"));
               // The positive button passes the callback and this position to
               // SelectionDialogConfirmListener through PositiveClickListener.
               SelectionDialogConfirmListener confirmListener = new SelectionDialogConfirmListener(callback, position);
               dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, confirmListener));
               dialog.show();
            }
         } else {
            // select every bill up to and including this one
            callback.fragment.totalAmount = 0;

            // Example: checking position 2 sums the amounts of items 0, 1 and 2 and leads to
            // selectedCount 3; an amount that is not a plain int throws NumberFormatException.
            for(i = 0; i <= position; ++i) {
               BillDetail detail = callback.fragment.billDetails.get(i);
               fragment = callback.fragment;
               fragment.totalAmount += Integer.valueOf(detail.getPeriodAmount());
               callback.fragment.billItems.get(i).setCheck(true);
            }

            // This pass also clears every entry after position, so checking an earlier item
            // shrinks a longer selection.
            for(i = 0; i < callback.fragment.billItems.size(); ++i) {
               fragment = callback.fragment;
               if (i <= position) {
                  fragment.billItems.get(i).setCheck(true);
               } else {
                  fragment.billItems.get(i).setCheck(false);
               }
            }

            callback.fragment.selectedCount = position + 1;
            callback.fragment.updateConfirmButton();
         }
      }

   }

   public MultiSelectClickListener(BillDetailView adapterView) {
      this.adapterView = adapterView;
   }
}
