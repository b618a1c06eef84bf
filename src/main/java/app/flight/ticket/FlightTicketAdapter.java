/*
 * Renders saved air tickets as list rows and starts payment when a row's checkout button is
 * tapped. Each ticket carries its outbound flight as JSON, which getView parses with Gson; only
 * the first segment is read, for times, places, seat class, flight number and airline logo. Rows
 * are recycled through a TicketViewHolder stored as the view tag, and the holder's ticket field is
 * rebound on every call so the single click listener set at creation acts on the ticket the row
 * shows now. The listener passed at construction must be a PaymentFlightListener, since the click
 * handler casts it and drives its owner's booking state.
 */
package app.flight.ticket;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.AirTicket;
import app.payment.flight.BookingFlightFragment.PaymentFlightListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class FlightTicketAdapter extends ArrayAdapter {

    public static final String TAG = FlightTicketAdapter.class.getName();

    public List<AirTicket> flights;
    public Context context;
    public TicketActionListener listener;
    /**
     * Maps a city code to a display name, loaded once per adapter; a code missing from the map
     * yields null text in the row.
     */
    public LinkedHashMap<String, String> cityNames = AppUtils.getCityCodes();

    public FlightTicketAdapter(Context context, List<AirTicket> resources, TicketActionListener listener) {
        super(context, R.layout.flight_air_ticket_item, resources);
        this.flights = resources;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return flights != null ? flights.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return flights != null ? flights.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        TicketViewHolder holder;

        final AirTicket ticket = flights != null ? flights.get(position) : null;

        if (convertView == null) {
            holder = new TicketViewHolder();

            // Inflated against parent for layout parameters but not attached, as the list view
            // attaches returned rows itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.flight_air_ticket_item, parent, false);

            holder.departurePlace = (TextView) view.findViewById(R.id.departurePlace);
            holder.arrivalPlace = (TextView) view.findViewById(R.id.arrivalPlace);
            holder.airlineLogo = (ImageView) view.findViewById(R.id.flightCompany);
            holder.ticketCode = (CustomTextView) view.findViewById(R.id.busTicketCode);
            holder.departureTime = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.time);
            holder.seatType = (TextView) view.findViewById(R.id.seatType);
            holder.flightNo = (TextView) view.findViewById(R.id.flightNo);

            Button checkoutButton = (Button) view.findViewById(R.id.checkoutButton);
            final TicketViewHolder boundHolder = holder;
            // This listener is attached only when the view is created. It reads the ticket
            // currently bound to the holder.
            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {

                        final AirTicket finalTicket = boundHolder.ticket;

                        // Stores the ticket as the owner's bookingData, then builds a get_add_info
                        // request carrying the ticket code and runs a new AddInfoTask from the
                        // owner, replacing the task reference it held before.
                        PaymentFlightListener flightListener = (PaymentFlightListener) listener;
                        flightListener.owner.bookingData = finalTicket;
                        GetAddInfoIssueTicketFlyNowRequest req = new GetAddInfoIssueTicketFlyNowRequest("get_add_info", "1.0.6", "2380", "38", finalTicket.code, "", "");
                        flightListener.owner.addInfoTask = flightListener.owner.new AddInfoTask(req);
                        flightListener.owner.addInfoTask.execute(new String[0]);
                    }
                }
            });

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TicketViewHolder) view.getTag();
        }
        // Set for both new and recycled rows; without it the checkout listener would act on the
        // ticket the row showed earlier.
        holder.ticket = ticket;

        Gson gson = new Gson();
        // Every binding below reads segment 0, so the JSON must hold at least one segment.
        OutboundObject outbound = gson.fromJson(ticket.outboundJson, OutboundObject.class);

        try {
            // departTime supplies the date in yyyy-MM-dd form, and the clock part is cut from
            // segment 0's departure time between the "T" and the last colon; a value ending
            // "T08:30:00" yields "08:30".
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(ticket.departTime);
            holder.departureTime.setText(AppUtils.formatDate(AppUtils.toTimestamp(d)) + " "+outbound.getSegments().get(0).getDepartureTime().substring(outbound.getSegments().get(0).getDepartureTime().indexOf("T") + 1, outbound.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
        } catch (Exception e) {
            // A parse failure is only logged and leaves the time text as it was.
            PaymentHelper.logExceptionByCode(e, PaymentHelper.newBuilderFrom(" - exception = "), TAG, Log.DEBUG);
        }

        holder.departurePlace.setText(cityNames.get(outbound.getSegments().get(0).getDeparture().getCityCode()));
        holder.arrivalPlace.setText(cityNames.get(outbound.getSegments().get(0).getArrive().getCityCode()));
        holder.ticketCode.setText(ticket.code);
        holder.seatType.setText(outbound.getSegments().get(0).getTicketClass());
        holder.flightNo.setText(outbound.getSegments().get(0).getFlightNo());

        // The airline code of segment 0 picks the logo case-insensitively; BL and JQ share one
        // drawable, and QH or any other code leaves the ImageView's current drawable in place.
        if (outbound.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.vj));
        } else if (outbound.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.vietnamairlines));
        } else if (outbound.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outbound.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
            holder.airlineLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.jesstar));
        } else if (outbound.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
        }
        return view;
    }

    /**
     * Declares no methods; the click handler casts any instance to PaymentFlightListener.
     */
    public interface TicketActionListener {

    }

    /**
     * Cached row views plus the ticket currently bound, which the checkout listener reads at tap
     * time.
     */
    public static class TicketViewHolder {
        public ImageView airlineLogo;
        public TextView departurePlace;
        public TextView arrivalPlace;
        public TextView departureTime;
        public TextView seatType;
        public TextView flightNo;
        public CustomTextView ticketCode;
        public AirTicket ticket;
    }
}
