/*
 * Handles a tap on a train row by storing that train in the chosen leg of the activity's search
 * data and opening the seat screen with that data as JSON. The adapter's listener must be a
 * VimoChoseTrainActivity. The train is read from that activity's trainAdapter at this listener's
 * position, not from the adapter field. The activity's isResumed flag keeps a second seat screen
 * from starting.
 */
package app.train.booking.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoWay;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseTrainActivity;
import com.google.gson.Gson;

public class TrainItemClickListener implements View.OnClickListener {
    public final TrainListAdapter adapter;
    public final int position;

    public TrainItemClickListener(TrainListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrainListAdapter.TrainSelectListener listener = this.adapter.listener;
        int clickedPosition = this.position;
        // The cast throws ClassCastException if the listener is any other type.
        VimoChoseTrainActivity activity = (VimoChoseTrainActivity) listener;
        Gson gson = new Gson();
        TrainListAdapter trainAdapter = activity.trainAdapter;
        VimoTrain train = null;
        try {
            train = trainAdapter.trains.get(clickedPosition);
        } catch (Exception e) {
            // an invalid position leaves no train selected
        }
        if (train != null) {
            VimoWay way;
            // Round trips store the train on the back way when isChieuDi is false and on the go
            // way otherwise. One-way searches store it only when isChieuDi is true and otherwise
            // leave both ways unchanged.
            if (!activity.searchTrain.isOneWay()) {
                if (!activity.searchTrain.isChieuDi()) {
                    way = activity.searchTrain.getBackWay();
                } else {
                    way = activity.searchTrain.getGoWay();
                }
                way.setVimoTrain(train);
            } else if (activity.searchTrain.isChieuDi()) {
                way = activity.searchTrain.getGoWay();
                way.setVimoTrain(train);
            }
            String json = gson.toJson(activity.searchTrain);
            // isResumed is cleared after starting, so further taps open no second seat screen
            // until it is set again.
            if (activity.isResumed) {
                Intent intent = new Intent(activity, VimoChoseSeatActivity.class);
                // The seat screen gets the whole search object under the key search_train_data.
                intent.putExtra("search_train_data", json);
                activity.startActivity(intent);
                activity.isResumed = false;
            }
        }
    }
}
