/*
 * Lists seats in a RecyclerView, one row per seat with its number, wagon and description, and
 * marks as selected the row whose seat number equals that of the seat at selectedIndex. Each row's
 * button keeps its position in its tag and gets a SeatClickListener, which reports the current
 * selectedIndex and the tapped position through OnSeatSelectedListener; the adapter itself does
 * not change selectedIndex. The goingDirection flag picks the outbound or return colours and
 * backgrounds.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter {

    /**
     * Rows are bound by position; selectedIndex must be a valid index into this list whenever a
     * row is bound.
     */
    public List<Seat> seats;
    /**
     * Index into seats of the chosen seat; SeatClickListener reports it as the previous index.
     */
    public int selectedIndex;
    /**
     * May be null, in which case button taps have no effect.
     */
    public OnSeatSelectedListener listener;
    public LayoutInflater inflater;
    /**
     * true picks the going styling, false the back styling, for both the selected button and the
     * seat labels.
     */
    public boolean goingDirection;
    public Context context;

    public SeatAdapter(Context context, List<Seat> seats, int selectedIndex, OnSeatSelectedListener listener, boolean goingDirection) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        // The inflater is fetched once from the context and reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.goingDirection = goingDirection;
        this.seats = seats;
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_train_seat, parent, false);
        SeatViewHolder seatViewHolder = new SeatViewHolder(view);
        return seatViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SeatViewHolder seatViewHolder = (SeatViewHolder) holder;

        Seat seat = seats.get(position);

        seatViewHolder.seatNumberText.setText(new StringBuilder().append("Số ").append(seat.getChoSo()).toString());
        seatViewHolder.seatCarText.setText(new StringBuilder().append("Toa ").append(seat.getToaSo()).toString());
        seatViewHolder.seatTypeText.setText(seat.getSeatDesc());
        // The position is stored in the tag so one listener class can tell which row was tapped;
        // SeatClickListener casts it back to int.
        seatViewHolder.selectButton.setTag(position);
        // Seats are matched by seat number, not by position: if selectedIndex is 2 and rows 2 and
        // 5 share the same getChoSo value, both rows show as selected.
        if (seats.get(selectedIndex).getChoSo() == seat.getChoSo()) {
            seatViewHolder.selectButton.setText("Đang chọn");
            seatViewHolder.selectButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (goingDirection)
                seatViewHolder.selectButton.setBackgroundResource(R.drawable.background_change_seat_going);
            else
                seatViewHolder.selectButton.setBackgroundResource(R.drawable.background_change_seat_back);
        } else {
            seatViewHolder.selectButton.setText("Chọn");
            seatViewHolder.selectButton.setTextColor(ContextCompat.getColor(context, R.color.train_going_color));
            seatViewHolder.selectButton.setBackgroundResource(R.drawable.background_change_seat_button);
        }
        // A new listener is created on each bind; it reads selectedIndex, listener and
        // goingDirection from the adapter at click time.
        seatViewHolder.selectButton.setOnClickListener(new SeatClickListener(this) );
        // Direction styling is set on every row, selected or not, so a recycled row never keeps
        // the other direction's colours.
        if (goingDirection) {
            seatViewHolder.seatNumberText.setBackgroundResource(R.drawable.background_change_seat_pos_going);
            seatViewHolder.seatCarText.setTextColor(ContextCompat.getColor(context, R.color.train_going_color));
        }else {
            seatViewHolder.seatNumberText.setBackgroundResource(R.drawable.background_change_seat_pos_back);
            seatViewHolder.seatCarText.setTextColor(ContextCompat.getColor(context, R.color.train_back_color));
        }
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public TextView seatNumberText, seatCarText, seatTypeText;
        public Button selectButton;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            seatNumberText = itemView.findViewById(R.id.tvPos);
            seatCarText = itemView.findViewById(R.id.tvToa);
            seatTypeText = itemView.findViewById(R.id.tvType);
            selectButton = itemView.findViewById(R.id.btnOk);
        }
    }

    /**
     * Receives the previous selectedIndex, the tapped position and the adapter's goingDirection;
     * the receiver decides what to update.
     */
    public interface OnSeatSelectedListener {
        void onSeatSelected(int recentIndex, int newIndex, boolean goingDirection);
    }


}
