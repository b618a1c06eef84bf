/*
 * Binds flight tickets into search-result rows and lets them be narrowed and reordered. The
 * RecyclerView reads filteredTickets, which starts as the same list object as tickets.
 * TicketFilter builds a new list from tickets on each call, swaps it into filteredTickets and
 * tells FilterResultListener whether rows remain. A row's selection goes to TicketSelectListener,
 * which reads context, bookingData and bookingNumber from this adapter to open the ticket price
 * activity.
 */
package app.airline.ticket.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vna.passengerinfo.AirplaneView;
import app.ui.vna.passengerinfo.FlightInfoClickListener;
import app.ui.vna.passengerinfo.FlightTicketClickListener;
import app.ui.vna.passengerinfo.FlightTicketDetailClickListener;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketAdapter extends RecyclerView.Adapter  implements Filterable {
    public ArrayList<VietnamAirlineFlightTicket> tickets;
    public Context context;
    public VietNamAirlineData bookingData;
    /**
     * Holds the rows shown and is replaced by TicketFilter.publishResults; tickets stays the full
     * source that every filter pass starts from.
     */
    public ArrayList<VietnamAirlineFlightTicket> filteredTickets;
    public int bookingNumber;
    public FilterResultListener listener;

    /**
     * Called after each filter pass with true when at least one ticket remains.
     */
    public interface FilterResultListener{
        void onFilterResult(boolean hasResults);
    }
    public TicketAdapter(Context context, ArrayList<VietnamAirlineFlightTicket> tickets, VietNamAirlineData bookingData, int numberBooking, FilterResultListener listener) {
        this.context = context;
        this.tickets = tickets;
        this.filteredTickets = tickets;
        this.bookingData = bookingData;
        this.bookingNumber = numberBooking;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return filteredTickets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.vna_flight_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketViewHolder viewHolder = (TicketViewHolder) holder;
        VietnamAirlineFlightTicket ticket = filteredTickets.get(position);
        viewHolder.component.listener = new TicketSelectListener(this);
        // The first segment supplies the departure date, time and airport; the arrival fields come
        // from getArrivedSegment instead.
        VietnamAirlineFlightSegment segmemt = ticket.getFlightSegmentList().get(0);
        // Timestamps are parsed with this pattern and re-rendered as day/month/year and as 24-hour
        // time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        // One segment means a direct flight ("Bay thẳng"). Otherwise the stop count is segments
        // minus one, e.g. 3 segments show "2 Điểm dừng".
        if (ticket.getFlightSegmentList().size() == 1){
            viewHolder.component.transitText.setText("Bay thẳng");
        }else {
            viewHolder.component.transitText.setText((ticket.getFlightSegmentList().size() - 1) + " Điểm dừng");
        }
        // A parse failure skips the remaining text updates in this block, so those fields keep
        // whatever the recycled holder last showed.
        try {
            Date start = format.parse(segmemt.getDepartureDateTime());
            String startDateValue = dateFormat.format(start);
            String startTime = timeFormat.format(start);
            viewHolder.component.startDate.setText(startDateValue);
            viewHolder.component.startTime.setText(startTime);
            viewHolder.component.startFlightCode.setText(segmemt.getDepartureAirport());

            Date end = format.parse(ticket.getArrivedSegment().getArrivalDateTime());
            String endDateValue = dateFormat.format(end);
            String endTime = timeFormat.format(end);
            viewHolder.component.endDate.setText(endDateValue);
            viewHolder.component.endTime.setText(endTime);
            viewHolder.component.endFlightCode.setText(ticket.getArrivedSegment().getArrivalAirport());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Holders are reused, so segment views from a previous bind are cleared before this
        // ticket's views are added.
        viewHolder.component.transitContainer.removeAllViews();

        // After the loop this holds the last segment's code, which is what flightNumberText shows.
        String flightCode = "";

        for (int i = 0;  i < ticket.getFlightSegmentList().size(); i++){
            UIV3TextView flightType = new UIV3TextView(viewHolder.component.getContext());
            AirplaneView airplane = new AirplaneView(viewHolder.component.getContext());
            String flightTypeValue = "";
            // The aircraft label depends on the equipment code. A leading 3 pairs it with "Airbus
            // A" and a leading 7 with "Boeing B". Any code containing AT7 gets the fixed "ART 72",
            // and other codes leave the label empty.
            if (ticket.getFlightSegmentList().get(i).getAirEquipType().startsWith("3")){
                flightTypeValue = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom(""), "Airbus A", ticket.getFlightSegmentList().get(i).getAirEquipType());
            }else if (ticket.getFlightSegmentList().get(i).getAirEquipType().startsWith("7")){
                flightTypeValue = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom(""), "Boeing B", ticket.getFlightSegmentList().get(i).getAirEquipType());
            }else if (ticket.getFlightSegmentList().get(i).getAirEquipType().contains("AT7")){
                flightTypeValue = "ART 72";
            }

            // "0V" segments are shown with the "VN" prefix
            flightCode = ""
                    + (ticket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("0V")  ? "VN" : ticket.getFlightSegmentList().get(i).getOperatingAirlineCode())
                    + ticket.getFlightSegmentList().get(i).getFlightNumber();

            flightType.setText(flightTypeValue);
            // Connecting itineraries get one row per segment, with the operating-carrier text and
            // the icon flag folded into the row for BL segments. A direct flight gets its row plus
            // a separate "Hãng khai thác" row when the segment is operated by BL.
            if (ticket.getFlightSegmentList().size() > 1){
                if (ticket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("BL")){
                    airplane.setTextAndIcon(flightCode+"/"+flightTypeValue+",Hãng khai thác", true);
                }else {
                    airplane.setTextAndIcon(flightCode+"/"+flightTypeValue, false);
                }

                viewHolder.component.transitContainer.addView(airplane);
            }else {
                airplane.setTextAndIcon(flightCode+"/"+flightTypeValue, false);
                viewHolder.component.transitContainer.addView(airplane);
                if (ticket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("BL")){
                    AirplaneView airplane2 = new AirplaneView(viewHolder.component.getContext());
                    airplane2.setTextAndIcon("Hãng khai thác", true);
                    viewHolder.component.transitContainer.addView(airplane2);
                }
            }

        }
        viewHolder.component.flightNumberText.setText(flightCode);

        try {
            Date start = format.parse(ticket.getStartSegment().getDepartureDateTime());
            Date end = format.parse(ticket.getArrivedSegment().getArrivalDateTime());

            // The duration spans the whole journey, from the start segment's departure to the
            // arrived segment's arrival, including layovers.
            long diff = end.getTime() - start.getTime();

            // Days are folded into the hours. A 25 h 5 min trip displays "25 tiếng 05 phút".
            long diffDays = diff / (24 * 60 * 60 * 1000);
            long diffHours = diff / (60 * 60 * 1000);
            // Minutes are the remainder within the hour. For example, 7,500,000 ms gives 2 hours
            // and 5 minutes, shown as "02 tiếng 05 phút".
            long diffMin = diff % (60 * 60 * 1000) / (60 * 1000);
            long diffSec = diff % (60 * 1000) / 1000;
            String time = diffHours+" tiếng ";
            time = (diffHours < 10 ? "0" + time : time) + (diffMin < 10 ? "0" + diffMin : diffMin) + " phút";
            viewHolder.component.flightDuration.setText(time);



        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The minimum price goes to PaymentHelper with a ###,### grouping format, a builder
        // starting "Từ " and a " VND" suffix.
        viewHolder.component.priceContent.setText(PaymentHelper.formatNumberToString(new DecimalFormat("###,###"), ticket.getMinPrice(),PaymentHelper.newBuilderFrom("Từ ")," VND"));
        // The price, info and ticket areas each get their own listener bound to this ticket, while
        // the component itself has its click listener removed.
        viewHolder.component.priceContent.setOnClickListener(new FlightTicketClickListener(viewHolder.component, ticket));
        viewHolder.component.infoContainer.setOnClickListener(new FlightInfoClickListener(viewHolder.component, ticket));
        viewHolder.component.ticketContainer.setOnClickListener(new FlightTicketDetailClickListener(viewHolder.component, ticket));
        viewHolder.component.setOnClickListener(null);

    }

    @Override
    public Filter getFilter() {
        // Each call returns a new TicketFilter on this adapter; a filter holds no state besides
        // the adapter reference.
        return new TicketFilter(this);
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder{

        public UIV3VNAFlightInfoListComponent component;
        public TicketViewHolder(View itemView) {
            super(itemView);
            component = itemView.findViewById(R.id.flight_info_item);
        }
    }
}
