/*
 * Bottom sheet that shows one bus route passed as the serialized "datum" argument: company, ticket
 * price, departure and computed arrival times, both endpoints with their addresses, and the
 * vehicle type. Most trip details come from the route's first schedule, fetched through
 * PaymentHelper.getScheduleAt(datum, 0). Prices are formatted with thousands grouping and the
 * suffix "đ".
 */
package app.booking.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.ui.Utility;
import app.util.PaymentHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class BusTicketSheet extends BottomSheetDialogFragment {

  public View contentView;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.bottom_sheet_bus_ticket_selection, container, false);

    // The sheet cannot work without "datum"; if the argument or the bundle is missing, the getter
    // calls that follow throw.
    SearchRouteData datum = (SearchRouteData)getArguments().getSerializable("datum");
    TextView busCompanyName = (TextView)contentView.findViewById(R.id.busCompanyName);
    busCompanyName.setText(datum.getCompany().getName());
    TextView busPriceTicket = (TextView)contentView.findViewById(R.id.busPriceTicket);
    DecimalFormat priceFormat = new DecimalFormat("###,###");
    try {
      // The test uses the route-level fare, where a null or -1 discount means there is none, but
      // the printed value is the first schedule's discount or original fare. A schedule discount
      // of 180000 shows as "180,000đ" under a comma-grouping locale. Any exception in this block,
      // such as a null fare or an empty schedule list, falls back to the first schedule's original
      // fare.
      if (datum.getRoute().getFare().getDiscount() != null && datum.getRoute().getFare().getDiscount() != -1) {
        busPriceTicket.setText((priceFormat.format(datum.getRoute().getSchedules().get(0).getFare().getDiscount())) + "đ");
      } else {
        busPriceTicket.setText((priceFormat.format(datum.getRoute().getSchedules().get(0).getFare().getOriginal())) + "đ");
      }
    } catch (Exception ex) {
      busPriceTicket.setText((priceFormat.format(((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getFare().getOriginal())) + "đ");
    }

    TextView departTime = (TextView)contentView.findViewById(R.id.departureTime);
    departTime.setText(datum.getRoute().getDepartureTime());

    TextView arriveTime = (TextView)contentView.findViewById(R.id.arriveTime);
    // The arrival time comes from Utility.formatClockTime, which gets the departure time, the
    // first schedule's hour and minute parsed to ints, and the route duration. A non-numeric hour
    // or minute throws NumberFormatException, which is not caught here.
    arriveTime.setText(Utility.formatClockTime(datum.getRoute().getDepartureTime(), Integer.parseInt(((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getHour()), Integer.parseInt(((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getMinute()), datum.getRoute().getDuration()));

    TextView fromAndToPlace = (TextView)contentView.findViewById(R.id.fromAndToPlace);
    fromAndToPlace.setText(getResources().getString(R.string.from_and_to_bus_place, datum.getRoute().getFrom().getName(), datum.getRoute().getTo().getName()));

    TextView busType = (TextView)contentView.findViewById(R.id.busType);
    busType.setText(getResources().getString(R.string.bus_type, ((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getVehicleType()));

    TextView departTimeAndPlace = (TextView)contentView.findViewById(R.id.departTimeAndPlace);
    // Reuses the departure text set above, so that view must be filled first.
    departTimeAndPlace.setText(departTime.getText() + " - " + datum.getRoute().getFrom().getName());

    TextView fromAddress = (TextView)contentView.findViewById(R.id.fromAddress);
    // Builds "address, district, city" by string concatenation, so any null part is printed as
    // "null".
    fromAddress.setText(datum.getRoute().getFrom().getAddress() + ", " + datum.getRoute().getFrom().getDistrictName() + ", " + datum.getRoute().getFrom().getCityName());

    TextView toAndArrivePlace = (TextView)contentView.findViewById(R.id.toAndArrivePlace);
    // Reuses the computed arrival text, so it depends on arriveTime having been set earlier in
    // this method.
    toAndArrivePlace.setText(arriveTime.getText() + " - " + datum.getRoute().getTo().getName());

    TextView toAddress = (TextView)contentView.findViewById(R.id.toAddress);
    toAddress.setText(datum.getRoute().getTo().getAddress() + ", " + datum.getRoute().getTo().getDistrictName() + ", " + datum.getRoute().getTo().getCityName());

    TextView busTypeDetail = (TextView)contentView.findViewById(R.id.busTypeDetail);
    busTypeDetail.setText(((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getVehicleType());

    GetSeatMapRequest request = new GetSeatMapRequest("get_seat_map", "1.0.6", "2380", "", "", "39","", ((Schedule) PaymentHelper.getScheduleAt(datum, 0)).getTripCode(), "");

    return contentView;
  }




}
