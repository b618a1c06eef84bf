/*
 * Logs a successful result and passes it as a raw ArrayList to PassengerAdapter.applyKhuyenMai
 * without checking its element types; TrainErrorSubscriber feeds the same method on failure.
 */
package app.train.booking.ui;

import android.util.Log;

import app.reactive.ResultHandler;

import java.util.ArrayList;

public class TrainDataSubscriber implements ResultHandler
{
    public final PassengerAdapter presenter;

    @Override
    public void handle(Object result)
    {
        // The result must be an ArrayList, or the cast fails.
        ArrayList list = (ArrayList) result;
        Log.e("onSubscribe", "YOUR DATA IS HERE: " + list);
        presenter.applyKhuyenMai(list);
    }


    public TrainDataSubscriber(PassengerAdapter presenter)
    {
        this.presenter = presenter;
    }
}
