package app.bill.history;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Hides the supplier dialog, then shows Mobifone and its postpaid image. The holder is the postpaid
 * inquiry screen whose service box and avatar change.
 */
public class MobifoneSelectClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PostpaidInquireFragment holder;

    public MobifoneSelectClickListener(BottomSheetDialog appDialog, PostpaidInquireFragment supplierChooser) {
        this.dialog = appDialog;
        this.holder = supplierChooser;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
        holder.serviceBox.setServiceState("Mobifone", true);
        holder.avatarImage.setImageResource(R.drawable.img_mobi_postpaid);
    }
}
