package app.train.booking.ui;

import android.util.Log;

import app.reactive.ResultHandler;

import java.util.ArrayList;

public class TrainDataSubscriber implements ResultHandler
{
    public final BankLinkFragment presenter;

    @Override
    public void handle(Object result)
    {
        // The result must be an ArrayList. The presenter must really be a PassengerAdapter, or the
        // cast fails.
        ArrayList list = (ArrayList) result;
        Log.e("onSubscribe", "YOUR DATA IS HERE: " + list);
        ((PassengerAdapter) presenter).applyKhuyenMaiResults(list);
    }


    public TrainDataSubscriber(BankLinkFragment presenter)
    {
        this.presenter = presenter;
    }
}
