/*
 * Action callback that ends the booking history detail activity held by its fetch task.
 */
package app.train.booking.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;


public class ActivityCloseCallback implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner;

    public ActivityCloseCallback(BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // The activity is reached through the task's field, so the task must still hold it when
        // the action fires.
        owner.activity.finish();
    }
}
