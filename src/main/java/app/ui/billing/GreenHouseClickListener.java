/*
 * Handles a click on a greenhouse bill row and keeps selection contiguous from the first bill.
 * Checking row k selects rows 0..k, and unchecking row k keeps rows 0..k-1. Each time it rebuilds
 * the total amount and the selected count on the fragment reached through the row's callback, then
 * refreshes the confirm button.
 */
package app.ui.billing;

import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;
import com.brivinia.soft.vn.smartdealer.R;

import app.greenhouse.payment.BillItemClickListener;
import app.greenhouse.payment.BillSelectionListener;
import app.greenhouse.payment.GreenHouseStepTwoFragment;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;

public class GreenHouseClickListener implements View.OnClickListener {
    public final GreenHouseBillView view;

    public GreenHouseClickListener(GreenHouseBillView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Rows that are not selectable ignore clicks entirely, so neither the flag nor the icon
        // changes.
        if (!view.selectable) {
            return;
        }
        // The flag and icon are toggled before the rule check below, so a refused uncheck leaves
        // this row showing as unchecked.
        view.checked = !view.checked;
        if (view.checked) {
            view.pickIcon.setImageBitmap(null);
            view.pickIcon.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            view.pickIcon.setBackgroundResource(R.drawable.ic_history_uncheck);
        }

        GreenHouseBillView.BillDetailCallback callback = view.callback;
        boolean checked = view.checked;
        int position = view.index;

        // The callback must be a BillSelectionListener, since the bill list and fragment are
        // reached through it; any other implementation fails this cast.
        BillSelectionListener selectionListener = (BillSelectionListener) callback;

        GreenHouseStepTwoFragment fragment;
        if (checked) {
            // Select every bill up to and including this one
            selectionListener.fragment.totalAmount = 0;
            // The total is rebuilt from scratch rather than adjusted. With amounts 100, 200, 300,
            // 400 and position 2, it comes to 600 and billCount to 3.
            for (int i = 0;i <= position;i++) {
                BillDetailGreenHouse billDetailGreenHouse = selectionListener.bills.get(i);
                int amount = Integer.valueOf(billDetailGreenHouse.Amount);
                selectionListener.fragment.totalAmount += amount;
            }

            // Every row's check state is rewritten, which also clears any rows after the clicked
            // one.
            for (int i = 0;i < selectionListener.fragment.billItems.size();i++) {
                if (i <= position) {
                    selectionListener.fragment.billItems.get(i).setCheck(true);
                } else {
                    selectionListener.fragment.billItems.get(i).setCheck(false);
                }
            }

            selectionListener.fragment.billCount = position + 1;
        } else {
            // At least one bill has to stay selected
            if (selectionListener.fragment.billCount <= 1 || position == 0) {
                OneButtonDialog dialog = new OneButtonDialog(selectionListener.fragment.getContext());
                dialog.setTitle("Thông Báo");
                TextView messageText = dialog.messageText;
                if (messageText != null) {
                    messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                // The dialog's button is given a BillItemClickListener built with this selection
                // listener and position.
                BillItemClickListener listener = new BillItemClickListener(selectionListener, position);
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));
                dialog.show();
                return;
            }

            // Keep only the bills before this one selected
            selectionListener.fragment.totalAmount = 0;
            // With the same amounts, unchecking position 2 sums only rows 0 and 1 to 300 and sets
            // billCount to 2.
            for (int i = 0;i < position;i++) {
                BillDetailGreenHouse billDetailGreenHouse = selectionListener.bills.get(i);
                int amount = Integer.valueOf(billDetailGreenHouse.Amount);
                selectionListener.fragment.totalAmount += amount;
            }

            for (int i = 0;i < selectionListener.fragment.billItems.size();i++) {
                if (i < position) {
                    selectionListener.fragment.billItems.get(i).setCheck(true);
                } else {
                    selectionListener.fragment.billItems.get(i).setCheck(false);
                }
            }

            selectionListener.fragment.billCount = position;
        }

        fragment = selectionListener.fragment;
        // Runs after either branch so the confirm button reflects the new totalAmount and
        // billCount.
        fragment.updateConfirmButton();
    }
}
