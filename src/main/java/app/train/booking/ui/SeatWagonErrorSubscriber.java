/*
 * Turns an error from the seat-wagon request into a SearchSeatWagonResponse with isSuccess false
 * and no wagons set, and passes it to the same onResponse callback the success path uses, so one
 * callback handles both outcomes.
 */
package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity.SearchSeatWagonDialogCallback;

import io.reactivex.functions.Consumer;

public class SeatWagonErrorSubscriber implements Consumer {
    public final SearchSeatWagonDialogCallback target;

    public SeatWagonErrorSubscriber(SearchSeatWagonDialogCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // The value is cast, so anything other than a Throwable fails here.
        Throwable e = (Throwable) value;
        Log.e("onSubscribe", "Throwable: "+e);
        SearchSeatWagonResponse seatWagonResponse= new SearchSeatWagonResponse();
        seatWagonResponse.isSuccess = false;

        target.onResponse(seatWagonResponse);
    }
}
