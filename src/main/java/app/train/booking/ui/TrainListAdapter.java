/*
 * Shows a list of trains as rows with departure and arrival times, dates, stations, travel time
 * and train code. Each row gets a click listener that receives this adapter and the row's
 * position. The adapter keeps the list it was given, so the row count and contents follow that
 * list. An inner comparator orders trains by departure time.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.Comparator;

public class TrainListAdapter extends RecyclerView.Adapter {


    /**
     * Stored as given rather than copied, so changes to the caller's list appear here once the
     * adapter is notified.
     */
    public ArrayList<VimoTrain> trains;
    public TrainSelectListener listener;
    public Context context;

    public TrainListAdapter(Context context, ArrayList<VimoTrain> trains, TrainSelectListener listener) {
        this.context = context;
        this.trains = trains;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.trains.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TrainViewHolder trainViewHolder = (TrainViewHolder) holder;
        VimoTrain train = this.trains.get(position);
        // Keeps the second space-separated token, e.g. "day 08:30" gives "08:30"; a value with no
        // space throws ArrayIndexOutOfBoundsException.
        trainViewHolder.startTime.setText(train.getNgayGioDi().split(" ")[1]);
        trainViewHolder.endTime.setText(train.getNgayGioDen().split(" ")[1]);
        trainViewHolder.startDate.setText(train.getNgayDiInTrainformat());
        trainViewHolder.endDate.setText(train.getNgayDenInTrainformat());
        trainViewHolder.startPlace.setText(train.getTenGaDi());
        trainViewHolder.endPlace.setText(train.getTenGaDen());
        trainViewHolder.movingTime.setText(train.getMovingTimeinMinute());
        trainViewHolder.trainName.setText(train.getMacTau());
        // The position is captured when the row is bound, so the listener refers to the row that
        // was bound at that moment.
        trainViewHolder.itemLayout.setOnClickListener(new TrainItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_chose_train_recycle_item, parent, false);
        return new TrainViewHolder(view);
    }

    /**
     * Declares no methods; it only gives the type of the listener field.
     */
    public interface TrainSelectListener {

    }

    /**
     * Looks up the row's text views and clickable layout once per inflated row.
     */
    public class TrainViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView startTime;
        public CustomTextView endTime;
        public CustomTextView startDate;
        public CustomTextView endDate;
        public CustomTextView startPlace;
        public CustomTextView endPlace;
        public CustomTextView movingTime;
        public CustomTextView trainName;
        public RelativeLayout itemLayout;

        public TrainViewHolder(View itemView) {
            super(itemView);
            this.startDate = itemView.findViewById(R.id.text_chose_train_item_start_date);
            this.endDate = itemView.findViewById(R.id.text_chose_train_item_end_date);
            this.startTime = itemView.findViewById(R.id.text_chose_train_item_start_time);
            this.endTime = itemView.findViewById(R.id.text_chose_train_item_end_time);
            this.startPlace = itemView.findViewById(R.id.text_chose_train_item_start_place);
            this.endPlace = itemView.findViewById(R.id.text_chose_train_item_end_place);
            this.movingTime = itemView.findViewById(R.id.text_chose_train_item_moving_time);
            this.trainName = itemView.findViewById(R.id.text_chose_train_item_train_name);
            this.itemLayout = itemView.findViewById(R.id.rela_list_train_item);

        }
    }

    /**
     * Sorts trains by start time, earliest first: 07:00 against 09:15 returns -1. It is a
     * non-static inner class, so creating it needs a TrainListAdapter instance. Arguments that are
     * not VimoTrain throw ClassCastException.
     */
    public class StartTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int returnValue = 0;
            VimoTrain t1 = (VimoTrain) o1;
            VimoTrain t2 = (VimoTrain) o2;
            if( t1.getStartTimeAsDate().compareTo(t2.getStartTimeAsDate()) > 0 ) {
                returnValue = 1;
            } else if(t1.getStartTimeAsDate().compareTo(t2.getStartTimeAsDate()) < 0) {
                returnValue = -1;
            } else {
                t1.getStartTimeAsDate().compareTo(t2.getStartTimeAsDate()); //date equal
                returnValue = 0;
            }
            return returnValue;
        }
    }
}
