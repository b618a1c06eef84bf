package app.bill.history;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.brivinia.soft.vn.smartdealer.R;

import lib.dialog.BaseDialog;
import lib.dialog.MessageDialog2;
import lib.dialog.listener.ActionCallback;
import lib.swipemenu.DialogEvent;

/** AutoPay Item Menu Click Listener */
public class  AutoPayMenuItemClickListener implements SwipeMenuListView.b_2
{
    public final AutopayFragment fragment;

    public AutoPayMenuItemClickListener(AutopayFragment autopayFragment) {
        fragment = autopayFragment;
    }

    /** On Menu Item Clicked */
    @Override
    public boolean a(int position, DialogEvent menu, int index) {
        // position must be a valid index into fragment.receivers, or this line throws. The
        // receiver is final so the anonymous callbacks below can capture it.
        final ReceiverData receiver = fragment.receivers.get(position);
        // Only index 0 and index 1 act. Any other index shows nothing.
        switch (index) {
            case 0:
                BaseDialog<MessageDialog2> dialog = new MessageDialog2(fragment.getContext());
                dialog.g(fragment.getString(R.string.phone_ban_dialog_title));
                dialog.f("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                MessageDialog2 msgDialog = (MessageDialog2) dialog;
                if (msgDialog.l != null) {
                    msgDialog.l.setText("Hủy");
                }
                msgDialog.l(fragment.getString(R.string.bus_exceed_choose_accept));
                CancelDeleteCallback confirmCallback = new CancelDeleteCallback();
                // The listener on l runs CancelDeleteCallback, which does nothing.
                msgDialog.l.setOnClickListener(new MessageDialog2.DialogConfirmListener(msgDialog, confirmCallback));
                ActionCallback cancelCallback
                        = new ActionCallback() {
                    // The listener on j starts a fresh RegisterTask for the captured receiver id.
                    // It replaces the reference held in fragment.registerTask.
                    public void a() {
                        fragment.registerTask = fragment.new RegisterTask(receiver.getId());
                        fragment.registerTask.execute(new String[0]);
                    }
                };
                msgDialog.j.setOnClickListener(new MessageDialog2.DialogCancelListener(msgDialog, cancelCallback));
                msgDialog.h();
                break;

            // Builds the same dialog, message and task as index 0. Only the no-op callback type on
            // l differs.
            case 1:
                BaseDialog<MessageDialog2> dialog2 = new MessageDialog2(fragment.getContext());
                dialog2.g(fragment.getString(R.string.phone_ban_dialog_title));
                dialog2.f("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                MessageDialog2 msgDialog2 = (MessageDialog2) dialog2;
                if (msgDialog2.l != null) {
                    msgDialog2.l.setText("Hủy");
                }
                msgDialog2.l(fragment.getString(R.string.bus_exceed_choose_accept));
                ConfirmDeleteCallback message = new ConfirmDeleteCallback();
                msgDialog2.l.setOnClickListener(new MessageDialog2.DialogConfirmListener(msgDialog2, message));
                ActionCallback cancelCallback2
                        = new ActionCallback() {
                    public void a() {
                        fragment.registerTask = fragment.new RegisterTask(receiver.getId());
                        fragment.registerTask.execute(new String[0]);
                    }
                };
                msgDialog2.j.setOnClickListener(new MessageDialog2.DialogCancelListener(msgDialog2, cancelCallback2));
                msgDialog2.h();
                break;
        }
        return false;
    }

}
