/*
 * Narrows and sorts the adapter's tickets from a keyword constraint. performFiltering builds a
 * fresh list from adapter.tickets, so sorting never reorders the source. publishResults then
 * installs that list as adapter.filteredTickets before notifying the listener and redrawing.
 */
package app.airline.ticket.list;

import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TicketFilter extends Filter {
    public final TicketAdapter adapter;

    public TicketFilter(TicketAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // We implement here the filter logic
        ArrayList<VietnamAirlineFlightTicket> filteredTickets = new ArrayList<>();
        if (constraint == null || constraint.length() == 0) {
            // No filter implemented we return all the list
            filteredTickets.addAll(adapter.tickets);
        }else {
            // Keywords combine: "straight" keeps only single-segment tickets, then at most one
            // sort applies, checked in the order price, start, arrived. For example, "straight
            // sort_start" yields direct tickets ordered by departure time.
            if (constraint.toString().contains("straight")){
                for (VietnamAirlineFlightTicket ticket: adapter.tickets){
                    if (ticket.getFlightSegmentList().size() == 1){
                        filteredTickets.add(ticket);
                    }
                }
            }else {
                // Without "straight" every ticket is kept, so a constraint holding only a sort key
                // reorders the whole list.
                filteredTickets.addAll(adapter.tickets);
            }
           
            if (constraint.toString().contains("sort_price")){
                Comparator priceComparator = new PriceComparator();
                Collections.sort(filteredTickets, priceComparator);
                results.values = filteredTickets;
                results.count = filteredTickets.size();
            }else if (constraint.toString().contains("sort_start")){
                Comparator priceComparator = new DepartureComparator();
                Collections.sort(filteredTickets, priceComparator);
                results.values = filteredTickets;
                results.count = filteredTickets.size();
            }else if (constraint.toString().contains("sort_arrived")){
                Comparator priceComparator = new ArrivalComparator();
                Collections.sort(filteredTickets, priceComparator);
            }
        }

        // A constraint with none of the three sort keys leaves tickets in source order; these
        // final assignments cover every branch.
        results.values = filteredTickets;
        results.count = filteredTickets.size();

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The listener is told whether any rows remain.
        this.adapter.filteredTickets = (ArrayList) results.values;
        // adapter.listener must be non-null here; it receives false for a null or empty result.
        this.adapter.listener.onFilterResult(this.adapter.filteredTickets != null && this.adapter.filteredTickets.size() != 0);
        this.adapter.notifyDataSetChanged();
    }
}
