/*
 * Handles taps on a row's swipe menu: for item 0 it asks for confirmation in a two-button dialog
 * and, on confirm, starts the owning fragment's DeleteRemindTask for that row's reminder.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenu;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

public class DeleteReminderItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    @Override
  public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
    // Looked up before the switch, so the confirm callback keeps this row's reminder object even
    // if it runs later.
    final RemindItem item = owner.remindItems.get(position);

    switch (index) {
      case 0:
        final TwoButtonMessageDialog confirmDialog =
            new TwoButtonMessageDialog(owner.getContext());
        confirmDialog.setTitle(owner.getContext().getString(R.string.error_dialog_title));
        confirmDialog.setMessage("Bạn chắc chắn muốn xoá nhắc nợ cho hoá đơn này?");
        confirmDialog.setConfirmText(owner.getContext().getString(R.string.dialog_ok_button));

        ActionCallback confirmAction = new ActionCallback() {
          @Override
          public void onAction() {
            // The task is stored on the owner's deleteTask field before execute, and gets the
            // reminder's inquire id and the row position.
            owner.deleteTask = owner.new DeleteRemindTask(item.getInquireId(), position);
            owner.deleteTask.execute();
          }
        };

        confirmDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(confirmDialog, confirmAction));

        if (confirmDialog.cancelButton != null) {
          confirmDialog.cancelButton.setText("Hủy");
        }

        CancelAction cancelAction = new CancelAction();
        confirmDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(confirmDialog, cancelAction));
        confirmDialog.show();
        break;
      default:
        break;
    }

    // Returns false for every index, which in this swipe menu library lets the menu close after
    // the click.
    return false;
  }

  public DeleteReminderItemListener(RemindListFragment owner) {
    this.owner = owner;
  }

  public final RemindListFragment owner;
}
