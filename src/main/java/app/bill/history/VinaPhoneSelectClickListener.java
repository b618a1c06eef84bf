package app.bill.history;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Hides the supplier dialog, then shows VinaPhone and its logo. The holder must be a
 * SupplierChooser, or the cast fails.
 */
public class VinaPhoneSelectClickListener implements View.OnClickListener {
    public final SupplierSelectionCallback holder;
    public final BottomSheetDialog dialog;

    public VinaPhoneSelectClickListener(BottomSheetDialog appDialog, SupplierSelectionCallback supplierChooser) {
        this.dialog = appDialog;
        this.holder = supplierChooser;
    }

    public void onClick(View v) {
        dialog.hide();
        SupplierChooser chooser = (SupplierChooser) holder;
        chooser.outer.outer.serviceBox.setValue("VinaPhone", true);
        chooser.outer.outer.avatarImage.setImageResource(R.drawable.logo_vinaphone);
    }
}
