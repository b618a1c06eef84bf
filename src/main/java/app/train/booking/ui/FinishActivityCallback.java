/*
 * Action callback that finishes the detail activity reached through its FetchBookingDetailTask
 * owner.
 */
package app.train.booking.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;


public class FinishActivityCallback implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner;

    public FinishActivityCallback(BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Closes the screen from the task's activity reference.
        owner.activity.finish();
    }
}
