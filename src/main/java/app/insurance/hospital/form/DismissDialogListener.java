/*
 * Negative-button handler for the fragment's date picker; closes it and leaves the chosen date and
 * the labels unchanged.
 */
package app.insurance.hospital.form;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final HospitalStepOneFragment fragment;

    public DismissDialogListener(HospitalStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.datePicker.dismiss();
    }
}
