/*
 * Click handler that resets the fragment to its first page and opens a date picker preset to the
 * fragment's fromYear, fromMonth and fromDay. InfoUserEndDateSetListener receives the chosen date.
 */
package app.dalrotia;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserEndDateClickListener implements View.OnClickListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onClick(View view) {

        // page goes back to 1 as soon as the picker opens, even if no date is then chosen.
        fragment.page = 1;

        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getContext(),
                new InfoUserEndDateSetListener(fragment),
                fragment.fromYear,
                fragment.fromMonth,
                fragment.fromDay
        );

        fragment.datePicker = datePickerDialog;
        fragment.datePicker.show();
    }

    public InfoUserEndDateClickListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
