/*
 * Click handler that resets the fragment to its first page and opens a date picker preset to
 * toYear, toMonth and toDay. InfoUserStartDateSetListener stores the picked date back into those
 * fields.
 */
package app.dalrotia;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserStartDateClickListener implements View.OnClickListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onClick(View view) {

        // page goes back to 1 as soon as the picker opens, even if no date is then chosen.
        fragment.page = 1;

        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getContext(),
                new InfoUserStartDateSetListener(fragment),
                fragment.toYear,
                fragment.toMonth,
                fragment.toDay
        );

        fragment.datePicker = datePickerDialog;
        fragment.datePicker.show();
    }

    public InfoUserStartDateClickListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
