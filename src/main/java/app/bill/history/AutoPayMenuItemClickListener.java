/*
 * Handles taps on the autopay list's swipe-menu buttons. For menu index 0 or 1 it shows a
 * two-button dialog asking the user to confirm deleting the automatic payment, and confirming
 * starts a RegisterPackageTask for the swiped receiver. Other indices show nothing. The receiver
 * is looked up by row position in fragment.receivers, so that field and the rows shown must stay
 * in the same order.
 */
package app.bill.history;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.brivinia.soft.vn.smartdealer.R;

import com.baoyz.swipemenulistview.SwipeMenu;

/** AutoPay Item Menu Click Listener */
public class  AutoPayMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener
{
    /**
     * Owning fragment, which supplies the receiver list, the context and strings, and the
     * registerTask field that each confirm overwrites.
     */
    public final AutopayFragment fragment;

    public AutoPayMenuItemClickListener(AutopayFragment autopayFragment) {
        fragment = autopayFragment;
    }

    /** On Menu Item Clicked */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Read before the switch and held as final so the anonymous callback can still read the
        // receiver's id later, when the confirm button is tapped.
        final ReceiverData receiver = fragment.receivers.get(position);
        switch (index) {
            case 0:
                // The cancel label is set directly, but the confirm label comes from a string
                // resource.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(fragment.getContext());
                dialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setText("Hủy");
                }
                dialog.setConfirmText(fragment.getString(R.string.bus_exceed_choose_accept));
                CancelDeleteCallback confirmCallback = new CancelDeleteCallback();
                // The listener on cancelButton runs CancelDeleteCallback, which does nothing.
                dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, confirmCallback));
                // Runs when confirmButton is tapped, through a DialogCancelListener that also gets
                // the dialog.
                ActionCallback cancelCallback
                        = new ActionCallback() {
                    // The listener on confirmButton starts a fresh RegisterPackageTask for the captured
                    // receiver id. It replaces the reference held in fragment.registerTask.
                    public void onAction() {
                        fragment.registerTask = fragment.new RegisterPackageTask(receiver.getId());
                        // execute gets an empty String array because the task takes its input from
                        // the id passed to its constructor.
                        fragment.registerTask.execute(new String[0]);
                    }
                };
                dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, cancelCallback));
                dialog.show();
                break;

            // Builds the same dialog, message and task as index 0. Only the no-op callback type on
            // cancelButton differs.
            case 1:
                TwoButtonMessageDialog dialog2 = new TwoButtonMessageDialog(fragment.getContext());
                dialog2.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                dialog2.setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                if (dialog2.cancelButton != null) {
                    dialog2.cancelButton.setText("Hủy");
                }
                dialog2.setConfirmText(fragment.getString(R.string.bus_exceed_choose_accept));
                ConfirmDeleteCallback confirmDeleteCallback = new ConfirmDeleteCallback();
                dialog2.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog2, confirmDeleteCallback));
                ActionCallback cancelCallback2
                        = new ActionCallback() {
                    public void onAction() {
                        fragment.registerTask = fragment.new RegisterPackageTask(receiver.getId());
                        fragment.registerTask.execute(new String[0]);
                    }
                };
                dialog2.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog2, cancelCallback2));
                dialog2.show();
                break;
        }
        // Returns false for every index, including the ones that open no dialog.
        return false;
    }

}
