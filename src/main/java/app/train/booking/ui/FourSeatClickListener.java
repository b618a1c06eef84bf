/*
 * Filter-menu click handler for the four-berth option: it sets the seat-kind label, closes the
 * filter popup and filters the seat list.
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class FourSeatClickListener implements View.OnClickListener {
    public final VimoChoseSeatActivity activity;

    public FourSeatClickListener(VimoChoseSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The short code goes to filterSeats, while the label shows the readable name.
        String seatKind = "NAM";
        activity.seatKindText.setText("Nằm khoang 4");
        // The popup closes before filtering runs.
        activity.filterPopup.dismiss();
        VimoChoseSeatActivity.filterSeats(activity, seatKind);
    }
}
