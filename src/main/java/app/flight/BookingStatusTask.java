/*
 * AsyncTask that sends its stored request through FlightServiceCommon.getBookingStatus on a
 * background thread and maps the JSON reply to GetBookingStatusResponse with Gson. The execute()
 * parameters are never read; the request comes from the constructor.
 */
package app.flight;

import android.os.AsyncTask;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.google.gson.Gson;

/**
 * Asks for the status of a held flight booking off the main thread. An empty or unreadable reply
 * gives null.
 */
public class BookingStatusTask extends AsyncTask<String, Void, GetBookingStatusResponse> {
    public static final String TAG = BookingStatusTask.class.getName();
    public final GetBookingStatusRequest request;

    public BookingStatusTask(GetBookingStatusRequest request) {
        this.request = request;
    }

    @Override
    public GetBookingStatusResponse doInBackground(String... params) {
        String response = FlightServiceCommon.getBookingStatus(request);
        // A null reply and an empty reply both return null before any parsing.
        if (response == null || response.isEmpty()) {
            return null;
        }
        try {
            // Any exception from parsing is logged and turned into null, so callers see the same
            // null for bad and empty replies.
            return new Gson().fromJson(response, GetBookingStatusResponse.class);
        } catch (Exception e) {
            Log.e(TAG, "booking status: " + e.getMessage());
            return null;
        }
    }
}
