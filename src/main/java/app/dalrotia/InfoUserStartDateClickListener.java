package app.dalrotia;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserStartDateClickListener implements View.OnClickListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onClick(View view) {

        DalroTiaFragment dalroTiaFragment = fragment;

        // Opening the picker already resets paging to page 1, even if no date is then chosen.
        dalroTiaFragment.page = 1;

        // The picker opens on the stored toYear, toMonth and toDay, so these must form a valid
        // date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(dalroTiaFragment.getContext(),
                new InfoUserStartDateSetListener(dalroTiaFragment),
                dalroTiaFragment.toYear,
                dalroTiaFragment.toMonth,
                dalroTiaFragment.toDay
        );

        dalroTiaFragment.datePicker = datePickerDialog;
        dalroTiaFragment.datePicker.show();
    }

    public InfoUserStartDateClickListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
