/*
 * Filter-menu click handler for the hard-seat option, labelling the choice and filtering seats by
 * its code.
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class HardSeatClickListener implements View.OnClickListener {
    public final VimoChoseSeatActivity activity;

    public HardSeatClickListener(VimoChoseSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The code NGC is passed to the filter, not the displayed text.
        String seatKind = "NGC";
        activity.seatKindText.setText("Ngồi cứng");
        // The popup is dismissed first, then the list is filtered.
        activity.filterPopup.dismiss();
        VimoChoseSeatActivity.filterSeats(activity, seatKind);
    }
}
