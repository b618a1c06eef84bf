/*
 * Base for seat-map views: it holds the per-seat maps and the selected-ticket list that subclasses
 * share, and shows a one-button warning dialog. The constructor calls initViews, so a subclass
 * registers its seat views before its own constructor body runs. The other hooks are empty here
 * and act only when a subclass overrides them.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.appcompat.app.AlertDialog;

public class SeatMapBase extends LinearLayout{

    /**
     * Maps a seat number to its seat view; subclasses look views up by a seat's number, so each
     * number they bind needs an entry.
     */
    public Map<Integer, TextView> seatViews = new HashMap<>();
    public Map<Integer, Boolean> seatSold = new HashMap<>();
    /**
     * Read when a seat is tapped in WagonSeatView; a false value blocks selection with a warning.
     */
    public Map<Integer, Boolean> seatEnabled = new HashMap<>();
    public ArrayList<VimoTicket> selectedTickets = new ArrayList<>();

    /**
     * Set by builder.show() in showWarning. The button's listener reads it when tapped, so it
     * closes whichever dialog was shown last.
     */
    public AlertDialog warningDialog;

    public SeatMapBase(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
    }

    public void refreshSeats() {
    }

    public void showWarning(String warning) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertSeatDialog);
        warningDialog = null;
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_ticket_alertdialog, null);
        builder.setView(dialogView);
        final View buttonPlus = dialogView.findViewById(R.id.button_add_ticket_warning);
        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog.dismiss();
            }
        });
        final CustomTextView textWarning = (CustomTextView) dialogView.findViewById(R.id.text_add_ticket_warning);
        textWarning.setText(warning);
        warningDialog = builder.show();
    }

    public void bindSeats(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
    }

    public void setSeatState(int seatNumber) {
    }

    public void setSelectList(ArrayList<VimoTicket> vimoTickets) {
    }
}
