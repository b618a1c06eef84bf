/*
 * Radio-group handler inside the package bottom sheet. It maps the checked option to the
 * fragment's packageType and packageAmount, shows the matching amount label in black, hides the
 * package error, refreshes the next button and closes the sheet.
 */
package app.insurance.hospital.form;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;


public class PackageOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final HospitalStepOneFragment fragment;
    public final BottomSheetDialog dialog;

    public PackageOptionListener(HospitalStepOneFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rdFirst selects package 2, including -1 from a cleared group.
        if (checkedId == R.id.rdFirst) {
            this.fragment.packageType = 1;
            this.fragment.packageAmount = "8000000";
            this.fragment.moneyText.setText("8,000,000đ/ người");
        } else {
            this.fragment.packageType = 2;
            this.fragment.packageAmount = "16000000";
            this.fragment.moneyText.setText("16,000,000đ/ người");
        }

        this.fragment.moneyText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.black));
        this.fragment.packageError.setVisibility(View.GONE);
        HospitalStepOneFragment.updateNextButton(this.fragment);
        this.dialog.dismiss();

    }
}
