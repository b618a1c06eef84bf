/*
 * Handles a tap on a bill row by flipping its checked flag and icon, then adjusting the owning
 * fragment's sumAmount and count by the bill's tong_tien and asking the fragment to refresh its
 * confirm button. The fragment is reached by casting the row's callback, so those totals are state
 * that every row's listener writes to. Unchecking the last selected bill instead opens a
 * one-button dialog and returns without touching the totals.
 */
package app.ui.billing;

import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.galmevik.inquire.BillItemClickListener;
import app.galmevik.inquire.BillItemSelectionCallback;

/**
 * Toggles a student bill when its row is tapped and keeps the fragment's running total and bill
 * count in step with the change.
 */
public class StudentBillClickListener implements View.OnClickListener {
    public final StudentBillView item;

    public StudentBillClickListener(StudentBillView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Taps on a row that is not selectable change nothing.
        if (!item.selectable) {
            return;
        }
        // The flag and icon flip before the guard below. When the dialog opens, the row already
        // shows as unchecked.
        item.checked = !item.checked;
        if (item.checked) {
            // Clearing the bitmap lets the checked background show. The uncheck branch leaves the
            // image content as it is.
            item.pickImage.setImageBitmap(null);
            item.pickImage.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            item.pickImage.setBackgroundResource(R.drawable.ic_history_uncheck);
        }

        StudentBillView.StudentBillCallback callback = item.callback;
        StudentBill bill = item.bill;
        boolean checked = item.checked;
        // These locals are read after the toggle, so checked holds the new state.
        int quantity = item.quantity;

        // The callback must be a BillItemSelectionCallback, or this cast throws
        // ClassCastException.
        BillItemSelectionCallback selectionCallback = (BillItemSelectionCallback) callback;
        if (!checked) {
            // At least one bill has to stay selected
            if (selectionCallback.fragment.count <= 1) {
                OneButtonDialog dialog = new OneButtonDialog(selectionCallback.fragment.getContext());
                dialog.setTitle("Thông Báo");
                TextView messageText = dialog.messageText;
                if (messageText != null) {
                    messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                // The dialog's positive button is wired to a BillItemClickListener built from the
                // callback and this row's quantity.
                BillItemClickListener listener = new BillItemClickListener(selectionCallback, quantity);
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));
                dialog.show();
                return;
            }

            // Adjusts the total by this bill's amount. For example, a total of 300000 less a
            // 100000 bill leaves 200000.
            int amount = Integer.valueOf(bill.tong_tien);
            selectionCallback.fragment.sumAmount -= amount;
            selectionCallback.fragment.count--;
        } else {
            // Mirror of the branch above: a total of 200000 plus a 100000 bill gives 300000, and
            // count goes from 2 to 3.
            int amount = Integer.valueOf(bill.tong_tien);
            selectionCallback.fragment.sumAmount += amount;
            selectionCallback.fragment.count++;
        }

        // Runs after either branch so the button reflects the updated totals. The dialog path
        // returned earlier and skips this call.
        selectionCallback.fragment.bindConfirmButton();
    }
}
