/*
 * Handles a tap on a ticket type's add control in ChooseTicketActivity, reached through the task
 * holder's activity reference. The tapped view's tag is an index into both ticketTypes and
 * quantityViews. A tap is refused with a notice dialog if it would break the per-booking ticket
 * limit. Otherwise it updates the shown quantity, the running amount, the ticket total, the
 * continue button and the selectedTickets entry for that type code.
 */
package app.film.booking;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.dialog.MessageDialog;
import app.payment.callbacks.CloseDialogListener;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity.GetListTicketTypeTask;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.Objects;

public class SupplierChooser implements View.OnClickListener {
    /**
     * Gives access to the activity whose counters, views and ticket maps this listener changes.
     */
    public final GetListTicketTypeTask holder;
    public final DecimalFormat priceFormat;

    // Adds one ticket of the tapped type; a booking holds at most 10 tickets, a couple seat counts as 2
    @Override
    public void onClick(View v) {
        // For example, with totalTicket at 9, a Couple type gives 9 + 2 = 11, which is over 10 and
        // opens the dialog, while a normal type gives 10 and is allowed.
        if (holder.activity.totalTicket >= 10 || (holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getAreaName().indexOf("Couple") >= 0 ? holder.activity.totalTicket + 2 : holder.activity.totalTicket + 1) > 10) {
            Activity activity = holder.activity;
            Objects.requireNonNull(activity);
            MessageDialog dialog = new MessageDialog(activity);
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText("Thông Báo");
            }
            dialog.setMessage("Số lượng vé tối đa cho một lần đặt là " + 10 + " vé.");
            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
                    new CloseDialogListener()));
            dialog.setButtonText(activity.getString(R.string.bus_exceed_choose_accept));
            dialog.show();
            return;
        }
        // The quantity shown in the text view is the count used, so it must always hold an
        // integer, or parseInt throws.
        int quantity = Integer.parseInt(holder.activity.quantityViews[((Integer) v.getTag()).intValue()].getText().toString()) + 1;
        holder.activity.quantityViews[((Integer) v.getTag()).intValue()].setText(quantity + "");
        ChooseTicketActivity chooseTicketActivity = holder.activity;
        // The amount grows by the type price for each tap, and the label is then re-formatted with
        // priceFormat.
        chooseTicketActivity.totalAmount += chooseTicketActivity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypePrice();
        holder.activity.amountText.setText(PaymentHelper.formatNumberToString(priceFormat, holder.activity.totalAmount, new StringBuilder(), "đ"));
        // The total is updated only after the limit check passed, adding 2 for a Couple area and 1
        // otherwise.
        holder.activity.totalTicket += holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getAreaName().indexOf("Couple") >= 0 ? 2 : 1;
        ChooseTicketActivity.updateContinueButton(holder.activity);
        try {
            // A new TicketFilm with the updated quantity replaces the previous entry under the
            // same type code, so the map holds one entry per type.
            TicketFilm ticketFilm = new TicketFilm(holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getAreaId(), holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getAreaName(), holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypeName(), holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypeCode(), holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypePrice(), quantity);
            if (holder.activity.totalTicket > 0) {
                holder.activity.selectedTickets.put(holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypeCode(), ticketFilm);
            } else {
                holder.activity.selectedTickets.remove(holder.activity.ticketTypes.get(((Integer) v.getTag()).intValue()).getTypeCode());
            }
        } catch (Exception e) {
        }
    }

    public SupplierChooser(GetListTicketTypeTask holder, DecimalFormat priceFormat) {
        this.holder = holder;
        this.priceFormat = priceFormat;
    }
}
