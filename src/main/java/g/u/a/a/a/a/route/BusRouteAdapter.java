/*
 * Shows bus route search results, one row per SearchRouteData, and asks for a seat map when a
 * row's buy button is tapped. Each row shows the company, departure time, places and vehicle type,
 * and derives the arrival time and price from the route's first schedule. The buy handler casts
 * the listener to RouteItemActionListener and sends a request with the first schedule's trip code.
 * A SeatMapResponseCallback, holding the listener and the tapped route, handles the reply.
 * getCount and getItem read the routes field and treat a null list as empty.
 */
package g.u.a.a.a.a.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.adapter.TvServiceAdapter;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.booking.payment.RouteItemActionListener;
import app.booking.payment.SeatMapResponseCallback;
import app.network.RequestSender;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusRouteAdapter extends ArrayAdapter<SearchRouteData> {
    public static final String TAG = TvServiceAdapter.class.getName();
    public List<SearchRouteData> routes;
    public Context context;
    /**
     * Typed as BuyItNowListener, but the click handler casts it to RouteItemActionListener. Any
     * non-null listener passed in must be of that type, or a tap throws ClassCastException.
     */
    public BuyItNowListener listener;
    /**
     * Holds only the holder of the most recently built row, since each getView call replaces it.
     */
    public BusRouteViewHolder holder;

    public interface BuyItNowListener {
    }

    public static class BusRouteViewHolder {
        public TextView companyName;
        public TextView departureTime;
        public TextView arriveTime;
        public TextView fromAndToPlace;
        public TextView priceText;
        public TextView busType;
        public ImageView buyButton;
    }


    public BusRouteAdapter(Context context, List<SearchRouteData> objects, BuyItNowListener listener) {
        super(context, R.layout.booking_bus_route_item, objects);
        this.routes = objects;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SearchRouteData getItem(int position) {
        return routes != null ? routes.get(position) : null;
    }

    @Override
    public int getCount() {
        return routes != null ? routes.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final SearchRouteData route = getItem(position);
        holder = new BusRouteViewHolder();

        // A new row is inflated on every call; the recycled view is not reused
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.booking_bus_route_item, parent, false);

        holder.companyName =  (TextView) convertView.findViewById(R.id.busCompanyName);
        holder.departureTime =    (TextView) convertView.findViewById(R.id.departureTime);
        holder.arriveTime = (TextView) convertView.findViewById(R.id.arriveTime);
        holder.fromAndToPlace = (TextView) convertView.findViewById(R.id.fromAndToPlace);
        holder.priceText = (TextView) convertView.findViewById(R.id.busPriceTicket);
        holder.busType = (TextView) convertView.findViewById(R.id.busType);
        holder.buyButton = (ImageView) convertView.findViewById(R.id.buyItNow);


        holder.companyName.setText(route.getCompany().getName());
        holder.departureTime.setText(route.getRoute().getDepartureTime());
        // Utility.formatClockTime computes the arrival time from the departure time, the first
        // schedule's hour and minute parsed as ints, and the route duration. A null or non-numeric
        // hour or minute throws NumberFormatException.
        String arriveTime = Utility.formatClockTime(route.getRoute().getDepartureTime(),Integer.parseInt(((Schedule) PaymentHelper.getScheduleAt(route, 0)).getHour()), Integer.parseInt(((Schedule) PaymentHelper.getScheduleAt(route, 0)).getMinute()),route.getRoute().getDuration());
        holder.arriveTime.setText(arriveTime);

        // Groups digits in threes, e.g. 150000 becomes 150,000 in a locale with comma grouping,
        // and đ is appended after formatting.
        DecimalFormat amountFormat = new DecimalFormat("###,###");
        try {
            // A null discount or -1 means no discount, so the original fare is shown; otherwise
            // the discount value itself is shown as the price.
            if (route.getRoute().getSchedules().get(0).getFare().getDiscount() == null || route.getRoute().getSchedules().get(0).getFare().getDiscount() == -1) {
                holder.priceText.setText(amountFormat.format(route.getRoute().getSchedules().get(0).getFare().getOriginal()) + "đ");
            } else {
                holder.priceText.setText(amountFormat.format(route.getRoute().getSchedules().get(0).getFare().getDiscount()) + "đ");
            }

        } catch (Exception ex) {
            holder.priceText.setText(amountFormat.format(((Schedule) PaymentHelper.getScheduleAt(route, 0)).getFare().getOriginal()) + "đ");
        }

        // The format resource takes the origin name and the destination name as its two arguments,
        // in that order.
        holder.fromAndToPlace.setText(context.getResources().getString(R.string.from_and_to_bus_place, route.getRoute().getFrom().getName(), route.getRoute().getTo().getName()));

        holder.busType.setText(context.getResources().getString(R.string.bus_type,((Schedule) PaymentHelper.getScheduleAt(route, 0)).getVehicleType()));

        convertView.setTag(holder);

        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap only writes the debug log below.
                if (listener != null) {
                    // Request the seat map of the first schedule of this route
                    RouteItemActionListener actionListener = (RouteItemActionListener) listener;
                    JSONObject params = new JSONObject();
                    try {
                        // A JSONException is only printed, and the request still goes out without
                        // trip_code.
                        params.put("trip_code", route.getRoute().getSchedules().get(0).getTripCode());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // The activity comes from the listener's parent.owner. The response goes to
                    // SeatMapResponseCallback, which holds the listener and this row's route.
                    RequestSender.send(new GetCommonRequest("VXR_GET_SEAT_MAP", "2643", "39", "VEXERE", "", "", "1.0.6", params.toString(), ""),
                            actionListener.parent.owner.getActivity(), new SeatMapResponseCallback(actionListener, route));
                }

                PaymentLogger.debug(TAG, android.util.Log.DEBUG," - buyItNow");
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
}
