/*
 * Handles taps on a receiver row's swipe-menu buttons. Index 0 and index 1 each show a
 * confirmation dialog. Confirming either one starts a RegisterPackageTask for that receiver's id
 * through the fragment, which removes the entry and reloads the list. The receiver is read from
 * the fragment's receivers list at the tapped position when the menu button is pressed.
 */
package app.autopay.ui;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.TwoButtonDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import app.text.LocalizedText;

/**
 * Holds the fragment so it can read receivers, build its inner RegisterPackageTask and record that
 * task in registerTask.
 */
public class AutopayMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    public final AutopayListFragment fragment;

    public AutopayMenuItemListener(AutopayListFragment f) {
        fragment = f;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Captured before the dialog shows, so the id sent is the tapped row's, even if the list
        // reloads while the dialog is open.
        final ReceiverData receiver = fragment.receivers.get(position);

        switch (index) {
            case 0:
                TwoButtonDialog dialogDeleteReceiver = new TwoButtonDialog(fragment.getContext());
                dialogDeleteReceiver.setTitleText(fragment.getString(R.string.phone_ban_dialog_title));
                TextView messageView = dialogDeleteReceiver.messageView;
                if (messageView != null) {
                    messageView.setText("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?");
                }
                dialogDeleteReceiver.negativeButton.setText(LocalizedText.format("Hủy"));
                dialogDeleteReceiver.showNegativeButton();
                dialogDeleteReceiver.setPositiveText(fragment.getString(R.string.bus_exceed_choose_accept));
                // The cancel button gets a NoOpClickListener, so pressing it starts no request.
                dialogDeleteReceiver.negativeButton.setOnClickListener(
                        new TwoButtonDialog.PositiveClickListener(dialogDeleteReceiver, new NoOpClickListener()));
                dialogDeleteReceiver.positiveButton.setOnClickListener(
                        new TwoButtonDialog.PositiveClickListener(dialogDeleteReceiver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new task is stored in the fragment's registerTask before it runs. An
                        // earlier removal still running is not stopped.
                        fragment.registerTask = fragment.new RegisterPackageTask(receiver.getId());
                        fragment.registerTask.execute(new String[0]);
                    }
                }));
                dialogDeleteReceiver.showDialog();
                break;
            case 1:
                // Index 1 uses the message dialog variant with its own "Không" and "Tôi Muốn Hủy"
                // labels, but confirming does the same removal as index 0.
                TwoButtonMessageDialog cancelMessageDialog = new TwoButtonMessageDialog(fragment.getContext());
                cancelMessageDialog.setTitleText(fragment.getString(R.string.phone_ban_dialog_title));
                cancelMessageDialog.setMessageText("Bạn có muốn hủy nạp tiền điện thoại tự động không ?");
                Button negativeButton = cancelMessageDialog.negativeButton;
                if (negativeButton != null) {
                    negativeButton.setText("Không");
                }
                Button positiveButton = cancelMessageDialog.positiveButton;
                if (positiveButton != null) {
                    positiveButton.setText("Tôi Muốn Hủy");
                    cancelMessageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                cancelMessageDialog.negativeButton.setOnClickListener(
                        new TwoButtonMessageDialog.DialogCancelListener(cancelMessageDialog, new NoOpActionCallback()));
                ActionCallback callbackCancel = new ActionCallback() {
                    @Override // app.dialog.callback.ActionCallback
                    public void onAction() {
                        fragment.registerTask = fragment.new RegisterPackageTask(receiver.getId());
                        fragment.registerTask.execute(new String[0]);
                    }
                };
                cancelMessageDialog.positiveButton.setOnClickListener(
                        new TwoButtonMessageDialog.DialogConfirmListener(cancelMessageDialog, callbackCancel));
                cancelMessageDialog.showDialog();
                break;
        }
        // Returning false lets SwipeMenuListView close the open menu after any tap, including a
        // tap on an index with no case.
        return false;
    }
}
