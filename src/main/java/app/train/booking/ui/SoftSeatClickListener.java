/*
 * Seat filter option that shows "Ngồi mềm" as the chosen kind, closes the filter popup, then asks
 * the activity to filter its seats with code "NGM".
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class SoftSeatClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    activity.seatKindText.setText("Ngồi mềm");
    activity.filterPopup.dismiss();
    VimoChoseSeatActivity.filterSeats(activity, "NGM");
  }

  public SoftSeatClickListener(VimoChoseSeatActivity activity) {
    this.activity = activity;
  }

  public final VimoChoseSeatActivity activity;
}
