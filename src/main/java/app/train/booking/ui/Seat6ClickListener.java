/*
 * Handles a tap on the six-berth compartment choice in the seat-kind popup: it relabels the
 * filter, closes the popup, then filters the activity's seats by code "NAC".
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class Seat6ClickListener implements View.OnClickListener {
    public final VimoChoseSeatActivity activity;

    public Seat6ClickListener(VimoChoseSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seatKindText.setText("Nằm khoang 6");
        activity.filterPopup.dismiss();
        VimoChoseSeatActivity.filterSeats(activity, "NAC");
    }
}
