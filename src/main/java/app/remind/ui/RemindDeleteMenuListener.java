/*
 * Handles taps on the remind list's swipe menu by asking for confirmation before a reminder is
 * deleted. The tapped row's RemindItem is looked up in the owner fragment's remindItems. A
 * TwoButtonDialog is then filled with a title, a message, a localized cancel label and an ok
 * label. On confirm, a DeleteRemindTask is built with the item's inquire id and the row position,
 * stored in the owner's deleteTask field, and executed. The cancel button runs an empty listener.
 */
package app.remind.ui;

import android.view.View;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.TwoButtonDialog;
import app.text.LocalizedText;
import com.baoyz.swipemenulistview.SwipeMenu;

public class RemindDeleteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    public final RemindListFragment owner;

    public RemindDeleteMenuListener(RemindListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // position must be a valid index into remindItems. item and position are final so the
        // confirm handler can still use them after this method returns.
        final RemindItem item = this.owner.remindItems.get(position);
        switch (index) {
            // Index 0 is the only item DeleteSwipeMenuCreator adds; any other index falls through
            // and shows nothing.
            case 0:
                TwoButtonDialog dialog = new TwoButtonDialog(owner.getContext());
                dialog.setTitle(owner.getString(R.string.phone_ban_dialog_title));

                TextView messageView = dialog.messageView;
                // If messageView is null, the dialog is shown without its message text.
                if (messageView != null) {
                    messageView.setText("B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n xo\u00e1 nh\u1eafc n\u1ee3 cho ho\u00e1 \u0111\u01a1n n\u00e0y?");
                }
                dialog.negativeButton.setText(LocalizedText.localize("H\u1ee7y"));
                dialog.showNegativeButton();
                dialog.setPositiveText(owner.getString(R.string.dialog_ok_button));
                CancelDialogClickListener cancelListener = new CancelDialogClickListener();
                // Both buttons get their action through TwoButtonDialog.PositiveClickListener,
                // paired with the dialog; the cancel side's inner action is empty.
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, cancelListener));
                View.OnClickListener deleteListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The inner task is created on the owner instance and stored in
                        // owner.deleteTask before execute is called, replacing any earlier task
                        // reference.
                        owner.deleteTask = owner.new DeleteRemindTask(item.getInquireId(), position);
                        owner.deleteTask.execute();
                    }
                };
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, deleteListener));
                dialog.show();
                break;
        }

        // Always returns false, whatever the index and whether or not a dialog was shown.
        return false;
    }

}
