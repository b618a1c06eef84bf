/*
 * Seat filter option that shows "Tất cả" as the chosen kind, closes the filter popup, then asks
 * the activity to filter its seats with an empty code.
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class AllSeatsClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    activity.seatKindText.setText("Tất cả");
    activity.filterPopup.dismiss();
    VimoChoseSeatActivity.filterSeats(activity, "");
  }

  public AllSeatsClickListener(VimoChoseSeatActivity activity) {
    this.activity = activity;
  }

  public final VimoChoseSeatActivity activity;
}
