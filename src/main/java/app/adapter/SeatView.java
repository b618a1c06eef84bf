/*
 * A FrameLayout for a seat whose icon is chosen from availability first, then selection. An
 * unavailable seat takes the set-seat drawable whatever its selection flag.
 */
package app.adapter;

import android.widget.FrameLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class SeatView extends FrameLayout {

    // always ends by throwing a NullPointerException
    public void updateSeatIcon(boolean isSelected, boolean isAvailable) {
        // Availability is checked before selection, so isSelected has no effect for an unavailable
        // seat.
        if (!isAvailable) {
            this.getResources().getDrawable(R.drawable.set_seat_icon);

            throw null;
        }

        if (isSelected) {
            this.getResources().getDrawable(R.drawable.chose_seat_icon);
        } else {
            this.getResources().getDrawable(R.drawable.empty_seat_icon);
        }
        throw null;
    }

    protected SeatView() {
        super(null);
    }
}
