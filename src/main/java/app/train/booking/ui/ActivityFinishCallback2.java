package app.train.booking.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;

import g.d.a.a.k.a_2;

/**
 * Finishes the given activity when a() is called; it holds that activity until then.
 */
public class ActivityFinishCallback2 implements a_2 {

    private final BookingTrainHistoryDetailActivity activity;

    public ActivityFinishCallback2(BookingTrainHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
