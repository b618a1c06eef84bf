/*
 * Closes an activity when a dialog action fires. The activity is read from the task once, in the
 * constructor, and finish is called on it in onAction.
 */
package app.train.booking.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;


/**
 * Finishes the task's activity when onAction() is called; it holds that activity until then.
 */
public class TicketInfoMissingFinishCallback implements ActionCallback {

    private final BookingTrainHistoryDetailActivity activity;

    public TicketInfoMissingFinishCallback(BookingTrainHistoryDetailActivity.FetchBookingDetailTask task) {
        // Later changes to task.activity do not reach this callback. The reference kept here holds
        // that activity until the callback is dropped.
        this.activity = task.activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
