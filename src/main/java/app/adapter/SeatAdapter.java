/*
 * Lays out every cell of the floor in a RecyclerView, reading seats and seatIndexes as parallel
 * lists: seatIndexes.get(i) is the cell of seats.get(i). Each bind looks up the seat for its cell
 * and picks one of three icons. Every cell, seat or not, reports taps by cell position to the
 * SeatClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Seat;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

/**
 * Seat map of one coach floor: numRow x numColumn cells; seatIndexes gives the cell of each seat.
 * A seat cell shows taken, chosen or free; a tap reports the cell position.
 */
public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatHolder> {

    public interface SeatClickListener {
        void onSeatClick(int position);
    }

    public final int numRow;
    public final int numColumn;
    public final List<Seat> seats;
    public final List<Integer> seatIndexes;
    public final Context context;
    public final SeatClickListener listener;

    public SeatAdapter(int numRow, int numColumn, List<Seat> seats, List<Integer> seatIndexes, Context context,
                       SeatClickListener listener) {
        this.numRow = numRow;
        this.numColumn = numColumn;
        this.seats = seats;
        this.seatIndexes = seatIndexes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SeatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(SeatHolder holder, final int position) {
        // indexOf scans the list on each bind and takes the first match. For example, seatIndexes
        // [0, 1, 3] sends cell 3 to seats.get(2) and leaves cell 2 empty.
        int seatIndex = seatIndexes.indexOf(position);
        if (seatIndex < 0) {
            // Clearing the drawable keeps a recycled holder from showing a seat in an empty cell.
            holder.image.setImageDrawable(null);
        } else {
            Seat seat = seats.get(seatIndex);
            // Availability is checked first, so a taken seat shows as taken even if it is marked
            // selected.
            if (!seat.getIsAvailable()) {
                holder.image.setImageResource(R.drawable.set_seat_icon);
            } else if (seat.getSelected()) {
                holder.image.setImageResource(R.drawable.chose_seat_icon);
            } else {
                holder.image.setImageResource(R.drawable.empty_seat_icon);
            }
        }
        // The listener gets the cell position, not the index into seats, and empty cells report
        // taps too.
        holder.image.setOnClickListener(v -> listener.onSeatClick(position));
    }

    @Override
    public int getItemCount() {
        // Every cell counts, seat or not: 5 rows by 4 columns gives 20 cells.
        return numRow * numColumn;
    }

    public static class SeatHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SeatHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
