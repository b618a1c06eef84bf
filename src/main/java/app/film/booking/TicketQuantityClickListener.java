/*
 * Lowers the count of one ticket type on the ticket chooser and keeps the chooser's totals in step
 * with it. The clicked view's tag is an index shared by quantityViews and ticketTypes. One click
 * lowers the shown count by one, subtracts that type's price from totalAmount, lowers totalTicket,
 * refreshes the continue button and rewrites the type's selectedTickets entry. Nothing changes
 * when the count is already 0, so counts never go below zero.
 */
package app.film.booking;

import android.view.View;
import android.widget.TextView;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.ChooseTicketActivity;

import java.text.DecimalFormat;

/**
 * Handles quantity decrement for ticket types
 */
public final class TicketQuantityClickListener implements View.OnClickListener {
    /**
     * Task whose activity field holds the ChooseTicketActivity state that this listener changes.
     */
    public final ChooseTicketActivity.GetListTicketTypeTask activity;
    /**
     * Formats totalAmount, with a currency suffix, after each change.
     */
    public final DecimalFormat priceFormat;

    public TicketQuantityClickListener(ChooseTicketActivity.GetListTicketTypeTask activity, DecimalFormat format) {
        this.activity = activity;
        this.priceFormat = format;
    }

    @Override
    public void onClick(View view) {
        // The count view's text must be a plain integer; otherwise parseInt throws out of onClick.
        int currentValue = Integer.parseInt(this.activity.activity.quantityViews[((Integer) view.getTag()).intValue()].getText().toString());
        if (currentValue > 0) {
            currentValue = Integer.parseInt(this.activity.activity.quantityViews[((Integer) view.getTag()).intValue()].getText().toString()) - 1;
            this.activity.activity.quantityViews[((Integer) view.getTag()).intValue()].setText("" + currentValue);
            // Example: count 3, price 50000 and total 150000 become count 2 and total 100000.
            this.activity.activity.totalAmount -= this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypePrice();
            TextView textView = this.activity.activity.amountText;
            ChooseTicketActivity chooseTicketActivity = this.activity.activity;
            textView.setText(PaymentHelper.formatNumberToString(priceFormat, chooseTicketActivity.totalAmount, new StringBuilder(), "đ"));

            // Area names containing "Couple" count as two seats, so totalTicket drops by 2; other
            // types drop by 1.
            if (this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaName().indexOf("Couple") >= 0) {
                ChooseTicketActivity chooseTicketActivity2 = this.activity.activity;
                chooseTicketActivity2.totalTicket -= 2;
            } else {
                this.activity.activity.totalTicket--;
            }
            // Called after totalTicket changes, so the button reflects the new count.
            ChooseTicketActivity.updateContinueButton(this.activity.activity);
            // Exceptions here are swallowed; by then the count, total and ticket number above have
            // already been updated.
            try {
                TicketFilm ticketFilm = new TicketFilm(
                    this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaId(),
                    this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getAreaName(),
                    this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeName(),
                    this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode(),
                    this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypePrice(),
                    currentValue
                );

                // The map entry is replaced with the new quantity while this type still has
                // tickets. When its quantity reaches 0, the entry is removed.
                if (currentValue > 0) {
                    this.activity.activity.selectedTickets.put(this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode(), ticketFilm);
                } else {
                    this.activity.activity.selectedTickets.remove(this.activity.activity.ticketTypes.get(((Integer) view.getTag()).intValue()).getTypeCode());
                }
            } catch (Exception ex) {
            }
        }
    }
}
