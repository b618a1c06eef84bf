/*
 * Builds a seat search for one wagon and starts it on the activity. searchSeats reads the train
 * id, the booking code and the selected wagon id from the activity, so those must be set first. It
 * serialises them with the activity's Gson as the inner payload, wraps that in a
 * TrainBookingInfoRequest, serialises again and passes the string to a new SeatSearchTask.
 */
package app.train.booking.ui;

import app.dialog.callback.ActionCallback;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatByWagonObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class SeatSearchAction implements ActionCallback {
    public final VimoChoseSeatActivity activity;

    public SeatSearchAction(VimoChoseSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void searchSeats() {
        SearchSeatByWagonObject objSeat = new SearchSeatByWagonObject();
        objSeat.setDMTauId(activity.train.getId());
        objSeat.setBookingCode(activity.searchTrain.getBookingCode());
        objSeat.setDMToaVLId(activity.selectedToa.getId());
        objSeat.setLoaiCho(null);
        String rootNode = activity.gson.toJson(objSeat);
        TrainBookingInfoRequest searchSeatRequest = new TrainBookingInfoRequest(
                PaymentHelper.buildRequestId(new StringBuilder(), "")
                , "SearchSeatByWagon"
                , rootNode
                , "VNR"
                , "TICKET_TRAIN");
        // The task is kept on the activity before it is executed.
        activity.seatSearchTask = activity.new SeatSearchTask(activity.gson.toJson(searchSeatRequest));
        activity.seatSearchTask.execute();
    }
}
