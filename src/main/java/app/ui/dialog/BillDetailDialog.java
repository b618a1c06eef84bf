/*
 * Shows one electric bill's details in a full-screen dialog. onCreate applies the dialog style.
 * onCreateView fills the period, debt content, status and formatted amount from the static
 * billDetail and its JSON additional info. onStart then stretches the window to the whole screen.
 * billDetail must be assigned before the fragment's view is created, since onCreateView reads it
 * directly.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.UIV3HTVCMoreDetail;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.fragment.app.DialogFragment;
import com.google.gson.Gson;

import java.text.DecimalFormat;

public class BillDetailDialog extends DialogFragment {
    /**
     * Shared static slot read by onCreateView; whoever shows the dialog sets it first, and every
     * instance sees the same value.
     */
    public static BillDetail billDetail;
    /**
     * Groups thousands with the default locale's separator and drops decimals, e.g. 1500000
     * formats as 1,500,000 under an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window changes are made only when getDialog() holds a dialog.
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window fills the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override // DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is built, and onCreateDialog runs after
        // onCreate, so the style is applied in time.
        setStyle(STYLE_NORMAL, R.style.CardDetailsDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_hvtc_bill_detail_uiv3, viewGroup, false);
        TextView periodText = (TextView) inflate.findViewById(R.id.text_ma_ky_cuoc);
        TextView contentText = (TextView) inflate.findViewById(R.id.text_noi_dung);
        TextView statusText = (TextView) inflate.findViewById(R.id.text_trang_thai);
        TextView amountText = (TextView) inflate.findViewById(R.id.tvTotalAmout);
        // The addition info is a JSON string; Gson maps it onto UIV3HTVCMoreDetail to supply the
        // debt content and status shown below.
        UIV3HTVCMoreDetail moreDetail = new Gson().fromJson(billDetail.getAdditionInfo(), UIV3HTVCMoreDetail.class);
        periodText.setText(billDetail.getPeriodId());
        contentText.setText(moreDetail.getDebtContent());
        statusText.setText(moreDetail.getDebtStatus());
        // The period amount arrives as a string and must parse as a long, or parseLong throws
        // NumberFormatException; "250000" shows as 250,000 đ in an English locale.
        amountText.setText(this.amountFormat.format(Long.parseLong(billDetail.getPeriodAmount())) + " đ");
        inflate.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BillDetailDialog.this.dismiss();
            }
        });
        return inflate;
    }
}
