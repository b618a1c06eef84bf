package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity.SearchSeatWagonDialogCallback;

import io.reactivex.functions.Consumer;

/**
 * Hands a seat-wagon result to the target. The value must be a SearchSeatWagonResponse; the
 * value is cast, so anything else fails.
 */
public class SeatWagonSuccessSubscriber implements Consumer {
    public final SearchSeatWagonDialogCallback target;

    public SeatWagonSuccessSubscriber(SearchSeatWagonDialogCallback target) {
        this.target = target;
    }


    @Override
    public void accept(Object value) {

        SearchSeatWagonResponse result = (SearchSeatWagonResponse) value;
        Log.e("onSubscribe", "YOUR DATA IS HERE: " + result);
        target.onResponse(result);
    }
}
