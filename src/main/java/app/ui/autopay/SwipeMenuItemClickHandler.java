/*
 * Handles taps on the swipe-menu items of the receiver list. Index 0 and index 1 each open a
 * confirmation asking whether to delete the automatic-payment transaction, and any other index
 * shows nothing. Confirming builds a RegisterMemberPackageTask on the host with the chosen
 * receiver's id, stores it in host.registerTask and runs it. Cancelling runs a callback that does
 * nothing.
 */
package app.ui.autopay;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.TwoButtonDialog;
import app.text.LocalizedText;

public class SwipeMenuItemClickHandler implements SwipeMenuListView.OnMenuItemClickListener {
   public final AutoPayReceiverListFragment host;

   public SwipeMenuItemClickHandler(AutoPayReceiverListFragment fragment) {
      this.host = fragment;
   }

   @Override
   public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
      // position indexes host.receivers directly, so that list must line up with the rows. The
      // receiver is read before any dialog opens, so a later confirm acts on this row's object
      // even if the list changes meanwhile.
      final ReceiverData receiver = this.host.receivers.get(position);
      if (index == 0) {
         BaseDialog<TwoButtonDialog> baseDialog = new TwoButtonDialog(this.host.getContext());
         baseDialog.setTitle(this.host.getString(R.string.phone_ban_dialog_title));
         TwoButtonDialog dialog = (TwoButtonDialog)baseDialog;
         TextView messageText = dialog.messageText;
         if (messageText != null) {
            messageText.setText("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
         }

         // This branch localizes the cancel label through LocalizedText, while index 1 sets the
         // raw string.
         String cancelText = LocalizedText.localize("Hủy");
         dialog.negativeButton.setText(cancelText);
         dialog.applyNegativeButtonStyle();
         dialog.setPositiveText(this.host.getString(R.string.bus_exceed_choose_accept));
         View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
         };
         // The cancel listener does nothing itself; the button's behaviour comes from the
         // PositiveClickListener wrapper.
         PositiveClickListener negativeListener = new PositiveClickListener(dialog, cancelListener);
         dialog.negativeButton.setOnClickListener(negativeListener);
         View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each confirm creates a new task and overwrites host.registerTask. The receiver id
               // goes in through the constructor, so execute gets an empty argument array.
               SwipeMenuItemClickHandler.this.host.registerTask = SwipeMenuItemClickHandler.this.host. new RegisterMemberPackageTask(receiver.getId());
               SwipeMenuItemClickHandler.this.host.registerTask.execute(new String[0]);
            }
         };
         PositiveClickListener positiveListener = new PositiveClickListener(dialog, deleteListener);
         dialog.positiveButton.setOnClickListener(positiveListener);
         dialog.show();
      } else if (index == 1) {
         // Index 1 shows the same confirmation through TwoButtonMessageDialog instead of TwoButtonDialog.
         BaseDialog<TwoButtonMessageDialog> baseDialog = new TwoButtonMessageDialog(this.host.getContext());
         baseDialog.setTitle(this.host.getString(R.string.phone_ban_dialog_title));
         TwoButtonMessageDialog dialog = (TwoButtonMessageDialog)baseDialog;
         dialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
         // The listener below is set on negativeButton without a null check, so the dialog must
         // create that button.
         Button negativeButton = dialog.negativeButton;
         if (negativeButton != null) {
            negativeButton.setText("Hủy");
         }

         dialog.setPositiveText(this.host.getString(R.string.bus_exceed_choose_accept));
         ActionCallback cancelAction = new ActionCallback() {
            @Override
            public void execute() {
            }
         };
         // Here the negative button gets a DialogConfirmListener wrapping the action that does
         // nothing, and the positive button gets a DialogCancelListener wrapping the delete.
         DialogConfirmListener confirmListener = new DialogConfirmListener(dialog, cancelAction);
         dialog.negativeButton.setOnClickListener(confirmListener);
         ActionCallback deleteAction = new ActionCallback() {
            @Override
            public void execute() {
               // Creates, stores and runs the task exactly as the index 0 branch does.
               SwipeMenuItemClickHandler.this.host.registerTask = SwipeMenuItemClickHandler.this.host. new RegisterMemberPackageTask(receiver.getId());
               SwipeMenuItemClickHandler.this.host.registerTask.execute(new String[0]);
            }
         };
         DialogCancelListener cancelListener = new DialogCancelListener(dialog, deleteAction);
         dialog.positiveButton.setOnClickListener(cancelListener);
         dialog.show();
      }

      // Returning false on every path lets the swipe-menu list close the menu after the tap.
      return false;
   }
}
