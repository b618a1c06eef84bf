package app.train.booking.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;

import app.dialog.ActionCallback;

/**
 * Ends the detail screen through the fetch task's activity when the action runs.
 */
public class FinishActivityCallback implements ActionCallback {
    public final BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner;

    public FinishActivityCallback(BookingTrainHistoryDetailActivity.FetchBookingDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
