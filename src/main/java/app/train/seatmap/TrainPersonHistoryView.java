/*
 * Shows one passenger from a booking history as a row with the seat number, a "Toa" label and the
 * name, and reacts to taps on the row. The row's click handler receives this view, while booking
 * and listener are only set in bind, so bind must run before a tap for them to be non-null.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class TrainPersonHistoryView extends LinearLayout {
    public OnPersonClickListener listener;
    public BookingInfo booking;
    public TextView toaText;
    public TextView nameText;
    public TextView seatNumberText;
    public LinearLayout iconLayout;

    public interface OnPersonClickListener {
        void onPersonClick(BookingInfo bookingInfo);
    }

    public TrainPersonHistoryView(Context context) {
        super(context);
        // Inflating with this as the root returns this view, so the findViewById on this in the
        // next line searches the same tree as the rootView lookups.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_train_history_person, this);
        iconLayout = (LinearLayout) findViewById(R.id.rela_swap_first_icon);
        seatNumberText = (TextView) rootView.findViewById(R.id.tvSeatNumber);
        toaText = (TextView) rootView.findViewById(R.id.tvToa);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        rootView.setOnClickListener(new SeatClickHandler(this));
    }

    public void bind(BookingInfo bookingInfo, OnPersonClickListener listener, boolean isOrigin) {
        booking = bookingInfo;
        this.listener = listener;
        seatNumberText.setText(String.valueOf(bookingInfo.ChoSo));
        toaText.setText(PaymentHelper.newBuilderFrom("Toa ").append(bookingInfo.ToaSo).toString());
        nameText.setText(bookingInfo.HoTen);
        // Only the true case restyles the icon and label. False changes nothing, so a reused row
        // keeps any earlier styling.
        if (isOrigin) {
            iconLayout.setBackgroundResource(R.drawable.vimo_background_detail_circle_back);
            toaText.setTextColor(ContextCompat.getColor(getContext(), R.color.train_back_color));
        }
    }
}
