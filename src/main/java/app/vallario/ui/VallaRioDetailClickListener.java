/*
 * Register-button handler for a package row: it reads the row position from the view tag, records
 * that package as the fragment's selectedDetail, and shows a bottom sheet whose register button is
 * wired to PackageConfirmListener for the same fragment.
 */
package app.vallario.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VallaRioDetailClickListener implements View.OnClickListener {
    public final VallaRioAdapter adapter;

    public VallaRioDetailClickListener(VallaRioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        VallaRioAdapter.VallaRioAdapterListener listener = adapter.listener;
        GetVnpDataHstConfigDataDetail config = adapter.items.get(pos);
        // The adapter's listener has to be a PeriodAdapterListener; any other implementation makes
        // this cast throw ClassCastException.
        VallaRioStepTwoFragment fragment = ((VallaRioStepTwoFragment.PeriodAdapterListener) listener).fragment;
        fragment.selectedDetail = config;
        // Each click builds a new sheet and stores it in bottomSheet, so the field refers to the
        // most recent one.
        fragment.bottomSheet = new BottomSheetDialog(fragment.getContext(), R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_buy_hst_condition_bottom, null);
        bottomSheetView.findViewById(R.id.btnRegister).setOnClickListener(new PackageConfirmListener(fragment));
        fragment.bottomSheet.setContentView(bottomSheetView);
        fragment.bottomSheet.show();
    }
}
