package app.dalrotia;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserEndDateClickListener implements View.OnClickListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onClick(View view) {

        DalroTiaFragment dalroTiaFragment = fragment;

        // Opening the picker already resets paging to page 1, even if no date is then chosen.
        dalroTiaFragment.page = 1;

        // The picker opens on the stored fromYear, fromMonth and fromDay, so these must form a
        // valid date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(dalroTiaFragment.getContext(),
                new InfoUserEndDateSetListener(dalroTiaFragment),
                dalroTiaFragment.fromYear,
                dalroTiaFragment.fromMonth,
                dalroTiaFragment.fromDay
        );

        dalroTiaFragment.datePicker = datePickerDialog;
        dalroTiaFragment.datePicker.show();
    }

    public InfoUserEndDateClickListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
