/*
 * Action callback that closes the history detail screen by finishing the activity held by the
 * owning fetch task.
 */
package app.train.booking.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;


public class ActivityFinishCallback implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner;

    public ActivityFinishCallback(BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Finishing ends the activity that the task holds at the moment the action fires.
        owner.activity.finish();
    }
}
