/*
 * Handles a tap on the extra-seat choice in the seat-kind popup: it relabels the filter, closes
 * the popup, then filters the activity's seats by code "GP".
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class ExtraSeatClickListener implements View.OnClickListener {
    public final VimoChoseSeatActivity activity;

    public ExtraSeatClickListener(VimoChoseSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seatKindText.setText("Ghế phụ");
        activity.filterPopup.dismiss();
        VimoChoseSeatActivity.filterSeats(activity, "GP");
    }
}
