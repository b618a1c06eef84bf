package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands a seat-wagon result to the target. The value must be a SearchSeatWagonResponse, and the
 * target must be a VimoChoseSeatActivity.SeatWagonResultCallback, or a cast fails.
 */
public class SeatWagonSuccessSubscriber implements Consumer {
    public final SeatWagonCallback target;

    public SeatWagonSuccessSubscriber(SeatWagonCallback target) {
        this.target = target;
    }


    @Override
    public void accept(Object value) {

        SearchSeatWagonResponse result = (SearchSeatWagonResponse) value;
        Log.e("onSubscribe", "YOUR DATA IS HERE: " + result);
        ((VimoChoseSeatActivity.SeatWagonResultCallback) target).onResult(result);
    }
}
