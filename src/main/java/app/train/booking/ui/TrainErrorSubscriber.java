/*
 * On failure, logs the error and hands applyKhuyenMai an empty list, so the adapter continues as
 * if no entries came back.
 */
package app.train.booking.ui;

import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;

import app.reactive.ResultHandler;

import java.util.ArrayList;

public class TrainErrorSubscriber implements ResultHandler
{
    public final PassengerAdapter presenter;

    @Override
    public void handle(Object error)
    {
        // Because of the cast, a non-Throwable argument throws before applyKhuyenMai is reached.
        Log.e("onSubscribe", "Throwable: " + (Throwable) error);
        ArrayList<VimoCalcListKhuyenMai> khuyenMaiArrayList = new ArrayList<>();
        new VimoCalcListKhuyenMai();
        presenter.applyKhuyenMai(khuyenMaiArrayList);
    }


    public TrainErrorSubscriber(PassengerAdapter presenter)
    {
        this.presenter = presenter;
    }
}
