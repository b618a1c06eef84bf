package app.bill.history;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Hides the supplier dialog, then shows VinaPhone and its logo. The holder is the postpaid
 * inquiry screen whose service box and avatar change.
 */
public class VinaPhoneSelectClickListener implements View.OnClickListener {
    public final PostpaidInquireFragment holder;
    public final BottomSheetDialog dialog;

    public VinaPhoneSelectClickListener(BottomSheetDialog appDialog, PostpaidInquireFragment supplierChooser) {
        this.dialog = appDialog;
        this.holder = supplierChooser;
    }

    public void onClick(View v) {
        dialog.hide();
        holder.serviceBox.setServiceState("VinaPhone", true);
        holder.avatarImage.setImageResource(R.drawable.logo_vinaphone);
    }
}
