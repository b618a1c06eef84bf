/*
 * Guards bill selection: when a bill checkbox is unchecked and no box in the fragment's
 * billCheckBoxes is still checked, it shows a message whose OK button runs RevertCheckCallback to
 * re-check that box.
 */
package galmevik.payment.ui;

import app.dialog.MessageDialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivinia.soft.vn.smartdealer.R;


public class BillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BillDetailFragment fragment;

    public BillCheckListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a box cannot empty the selection, so only unchecks are tested; the listener
        // runs after the change, so the box just cleared already reads unchecked in the loop.
        if (!isChecked) {
            boolean hasAnyChecked = false;
            for (CheckBox checkbox : fragment.billCheckBoxes) {
                if (checkbox.isChecked()) {
                    hasAnyChecked = true;
                    break;
                }
            }
            if (!hasAnyChecked) {
                MessageDialog dialog = new MessageDialog(fragment.getContext());
                dialog.setButtonText(fragment.getContext().getString(R.string.dialog_ok_button));
                dialog.setTitle(fragment.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RevertCheckCallback(buttonView)));
                dialog.show();
            }
        }
    }
}
