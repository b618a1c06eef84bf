/*
 * Handles taps on the swipe menu items of the auto-payment receiver list held by
 * AutoPayListFragment. Menu index 0 or 1 builds a two-button confirmation dialog for the receiver
 * at the tapped row. The negative button gets a no-op action wrapped with the dialog in a
 * DialogCancelListener. The positive button gets a callback that creates the owner's
 * RegisterPackageTask for that receiver's id, stores it in owner.registerTask and executes it. The
 * two cases differ only in which empty nested class backs the negative button.
 */
package app.autopay.register;

import android.widget.Button;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import com.baoyz.swipemenulistview.SwipeMenu;

public class ReceiverMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Fragment that supplies the receiver list, the context, the strings and the registerTask
     * field; it is set once in the constructor.
     */
    public final AutoPayListFragment owner;

    // Both menu items ask for confirmation, then start the task that deletes the receiver's auto-payment.
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        // The row position indexes owner.receivers directly, so it must match the order the
        // adapter shows. The receiver is final so the callbacks below can capture it.
        final ReceiverData receiver = this.owner.receivers.get(position);
        TwoButtonMessageDialog dialog = null;
        Button cancelButton;
        TwoButtonMessageDialog.DialogCancelListener cancelListener;
        // The index is the item's place within the swipe menu, not the list row.
        switch (index) {
            case 0:
                dialog = new TwoButtonMessageDialog(this.owner.getContext());
                dialog.setTitle(owner.getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Hủy");
                }
                dialog.setPositiveText(owner.getString(R.string.bus_exceed_choose_accept));
                DismissAction dismiss = new DismissAction();
                dialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, dismiss));

                ActionCallback register = new ActionCallback() {
                    @Override
                    public void onAction() {
                        // This runs only when the positive button fires. The new task replaces
                        // whatever reference owner.registerTask held before.
                        owner.registerTask = owner.new RegisterPackageTask(receiver.getId());
                        // The task is executed with an empty varargs array; the receiver id
                        // reaches it through the constructor instead.
                        owner.registerTask.execute(new String[0]);

                    }
                };
                // Despite its name, cancelButton holds the positive button, and cancelListener
                // holds the confirming callback; both are wired after the switch.
                cancelButton = dialog.positiveButton;
                cancelListener = new TwoButtonMessageDialog.DialogCancelListener(dialog, register);

                break;
            case 1:
                dialog = new TwoButtonMessageDialog(this.owner.getContext());
                dialog.setTitle(owner.getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Hủy");
                }
                dialog.setPositiveText(owner.getString(R.string.bus_exceed_choose_accept));
                CancelAction cancel = new CancelAction();
                dialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, cancel));

                ActionCallback registerAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        owner.registerTask = owner.new RegisterPackageTask(receiver.getId());
                        owner.registerTask.execute(new String[0]);

                    }
                };
                cancelButton = dialog.positiveButton;
                cancelListener = new TwoButtonMessageDialog.DialogCancelListener(dialog, registerAction);

                break;

            default:
                // For any other menu index no dialog is built or shown.
                return false;


        }
        // Only cases 0 and 1 reach this point, and each assigns both variables, so they are always
        // set here.
        cancelButton.setOnClickListener(cancelListener);
        dialog.show();
        // Returning false lets SwipeMenuListView close the swipe menu while the dialog is showing.
        return false;


    }

    public ReceiverMenuListener(AutoPayListFragment owner) {
        this.owner = owner;
    }

    /**
     * CancelAction and DismissAction are both empty, so the negative button does nothing beyond
     * its DialogCancelListener.
     */
    public static class CancelAction implements ActionCallback {
        @Override
        public void onAction() {

        }
    }

    public static class DismissAction implements ActionCallback {
        @Override
        public void onAction() {

        }
    }
}
