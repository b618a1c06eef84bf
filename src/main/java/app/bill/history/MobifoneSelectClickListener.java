package app.bill.history;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Hides the supplier dialog, then shows Mobifone and its postpaid image. The holder must be a
 * SupplierChooser, or the cast fails.
 */
public class MobifoneSelectClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final SupplierSelectionCallback holder;

    public MobifoneSelectClickListener(BottomSheetDialog appDialog, SupplierSelectionCallback supplierChooser) {
        this.dialog = appDialog;
        this.holder = supplierChooser;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        SupplierChooser chooser = (SupplierChooser) holder;
        chooser.outer.outer.serviceBox.setValue("Mobifone", true);
        chooser.outer.outer.avatarImage.setImageResource(R.drawable.img_mobi_postpaid);
    }
}
