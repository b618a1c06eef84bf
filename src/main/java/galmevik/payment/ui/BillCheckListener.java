package galmevik.payment.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivinia.soft.vn.smartdealer.R;

import g.d.a.a.b_2;
import g.d.a.a.b_2$a;

/**
 * When a box is unchecked and none remain checked, warns and re-checks that box from the dialog
 * button. This keeps at least one bill selected.
 */
public class BillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BillDetailFragment fragment;

    public BillCheckListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            boolean hasAnyChecked = false;
            // The listener fires after the state change, so the unchecked box already counts as
            // unchecked here.
            for (CheckBox checkbox : fragment.billCheckBoxes) {
                if (checkbox.isChecked()) {
                    hasAnyChecked = true;
                    break;
                }
            }
            if (!hasAnyChecked) {
                b_2 dialog = new b_2(fragment.getContext());
                dialog.i(fragment.getContext().getString(R.string.dialog_ok_button));
                dialog.g(fragment.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.f("Bạn cần chọn ít nhất 01 mục để thanh toán");
                dialog.j.setOnClickListener(new b_2$a(dialog, new RevertCheckCallback(buttonView)));
                dialog.h();
            }
        }
    }
}
