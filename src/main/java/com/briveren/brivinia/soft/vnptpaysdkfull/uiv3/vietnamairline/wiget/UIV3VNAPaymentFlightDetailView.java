/*
 * Inflates a flight-detail layout into itself and fills it with one direction of a
 * VietNamAirlineData booking. The constructor looks up the child views and builds the airportNames
 * table; bindTicket must run afterwards. bindTicket picks the outbound or return ticket and sums
 * its segments' elapsed minutes. It also formats the departure and arrival date-times and fills
 * cities, airport codes, addresses and the stop count from the ticket and the airportNames lookup.
 * Last, it wires the transit container so that a click hands that direction's ticket to a
 * FlightTicketListener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import shared.core.text.util.StringBuilderHelper;
import shared.platform.date.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UIV3VNAPaymentFlightDetailView extends LinearLayout {
    public TextView title;
    public UIV3VNAFlightNumberText flightNumber;
    public TextView startCity;
    public TextView startDay;
    public TextView startCode;
    public TextView startAddress;
    public TextView startTime;
    public TextView transferCount;
    public TextView totalTime;
    public TextView endCity;
    public TextView endDay;
    public TextView endCode;
    public TextView endAddress;
    public TextView endTime;
    public ImageView transferImage;
    public ConstraintLayout transitContainer;
    // Airport IATA code -> display name
    public HashMap<String, String> airportNames = new HashMap<>();

    /**
     * Inflating with this as the root attaches the layout to this view, so the returned view is
     * this view and every lookup below searches its new children.
     */
    public UIV3VNAPaymentFlightDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_vna_payment_detail_fly, this);
        title = (TextView) view.findViewById(R.id.tvTitle);
        flightNumber = (UIV3VNAFlightNumberText) view.findViewById(R.id.tvNumber);
        startCity = (TextView) view.findViewById(R.id.tvStart);
        startDay = (TextView) view.findViewById(R.id.tvDayStart);
        startCode = (TextView) view.findViewById(R.id.tvStartCode);
        startAddress = (TextView) view.findViewById(R.id.tvStartAddress);
        startTime = (TextView) view.findViewById(R.id.tvTimeStart);
        ImageView typeIcon = (ImageView) view.findViewById(R.id.ivType);
        View transferContainer =   view.findViewById(R.id.llTransfer);
        transferCount = (TextView) view.findViewById(R.id.tvTransferCount);
        TextView stroke = (TextView) view.findViewById(R.id.tvStraight);
        totalTime = (TextView) view.findViewById(R.id.tvTotalTime);
        endCity = (TextView) view.findViewById(R.id.tvEnd);
        endDay = (TextView) view.findViewById(R.id.tvDayEnd);
        endCode = (TextView) view.findViewById(R.id.tvEndCode);
        endAddress = (TextView) view.findViewById(R.id.tvEndAddress);
        endTime = (TextView) view.findViewById(R.id.tvTimeEnd);


        transferImage = (ImageView) view.findViewById(R.id.transfer_image);
        // Entries read "City (CODE), Việt Nam"; bindTicket looks up departure and arrival codes
        // here, and a code missing from the table makes get return null for the address text.
        airportNames.put("DAD", "Đà Nẵng" + " (DAD), " + "Việt Nam");
        airportNames.put("HAN", "Hà Nội" + " (HAN), " + "Việt Nam");
        airportNames.put("SGN", "TP Hồ Chí Minh" + " (SGN), " + "Việt Nam");
        airportNames.put("VDH", "Đồng Hới" + " (VDH), " + "Việt Nam");
        airportNames.put("PQC", "Phú Quốc" + " (PQC), " + "Việt Nam");
        airportNames.put("PXU", "Pleiku" + " (PXU), " + "Việt Nam");
        airportNames.put("HUI", "Huế" + " (HUI), " + "Việt Nam");
        airportNames.put("DLI", "Đà Lạt" + " (DLI), " + "Việt Nam");
        airportNames.put("VCL", "Chu Lai" + " (VCL), " + "Việt Nam");
        airportNames.put("UIH", "Quy Nhơn" + " (UIH), " + "Việt Nam");
        airportNames.put("VKG", "Rạch Giá" + " (VKG), " + "Việt Nam");
        airportNames.put("CXR", "Nha Trang" + " (CXR), " + "Việt Nam");
        airportNames.put("BMV", "Ban Mê Thuột" + " (BMV), " + "Việt Nam");
        airportNames.put("THD", "Thanh Hóa" + " (THD), " + "Việt Nam");
        airportNames.put("VCA", "Cần Thơ" + " (VCA), " + "Việt Nam");
        airportNames.put("HPH", "Hải Phòng" + " (HPH), " + "Việt Nam");
        airportNames.put("VII", "Vinh" + " (VII), " + "Việt Nam");
        airportNames.put("DIN", "Điện Biên" + " (DIN), " + "Việt Nam");
        airportNames.put("CAH", "Cà Mau" + " (CAH), " + "Việt Nam");
        airportNames.put("VCS", "Côn Đảo" + " (VCS), " + "Việt Nam");
        airportNames.put("TBB", "Tuy Hòa" + " (TBB), " + "Việt Nam");
        airportNames.put("VDO", "Vân Đồn" + " (VDO), " + "Việt Nam");

        transitContainer =  view.findViewById(R.id.transit_container);


    }

    /**
     * Requires data and the ticket for the chosen direction to be non-null, and each segment's
     * elapsed time to be a whole-number string of minutes, or Integer.parseInt throws
     * NumberFormatException; a second call overwrites every field and the click listener.
     */
    public void bindTicket(VietNamAirlineData data, boolean isGo, FlightTicketListener listener) {
        VietnamAirlineFlightTicket flightTicket;
        if (isGo) {
            flightTicket = data.getTicketGo();
            title.setText("Chiều đi");
        } else {
            flightTicket = data.getTicketBack();
            title.setText("Chiều về");
        }

        String flightTicketEquipTypeText = "";
        String flightTicketNumber = "";
        int totalTimeMinutes = 0;
        // The minute total accumulates over all segments, but the equipment text and flight number
        // are overwritten on each pass, so only the last segment's values survive the loop.
        for (int i = 0; i < flightTicket.getFlightSegmentList().size(); i++) {
            totalTimeMinutes += Integer.parseInt(flightTicket.getFlightSegmentList().get(i).getElapsedTime());

            UIV3TextView flightTicketEquipTypeTextView = new UIV3TextView(getContext());
            // Only the first character is checked: type "321" gives "Airbus A321", "787" gives
            // "Boeing B787", and anything else gives an empty string.
            if (flightTicket.getFlightSegmentList().get(i).getAirEquipType().startsWith("3")) {
                flightTicketEquipTypeText = StringBuilderHelper.appendToString(StringBuilderHelper.newBuilder(""), "Airbus A", flightTicket.getFlightSegmentList().get(i).getAirEquipType());
            } else if (flightTicket.getFlightSegmentList().get(i).getAirEquipType().startsWith("7")) {
                flightTicketEquipTypeText = StringBuilderHelper.appendToString(StringBuilderHelper.newBuilder(""), "Boeing B", flightTicket.getFlightSegmentList().get(i).getAirEquipType());
            } else {
                flightTicketEquipTypeText = "";
            }
            // Operating code "0V" is shown with the prefix "VN", so "0V" with number "123" gives
            // "VN123"; other codes are used as they are, so "BL" with "6020" gives "BL6020".
            if(flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("0V")){
                flightTicketNumber = "VN" + flightTicket.getFlightSegmentList().get(i).getFlightNumber();
            }else{
                flightTicketNumber = flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode() + flightTicket.getFlightSegmentList().get(i).getFlightNumber();
            }
            flightTicketEquipTypeTextView.setText(flightTicketEquipTypeText);
            flightTicketEquipTypeTextView.e(1, 11, R.color.neural_800);
        }
        // Shows the flight number of the last segment only, because of the overwrite in the loop.
        flightNumber.setText(flightTicketNumber);
        startCode.setText(flightTicket.getStartSegment().getDepartureAirport());
        startAddress.setText(airportNames.get(flightTicket.getStartSegment().getDepartureAirport()));

        // The input pattern expects a local date-time such as "yyyy-MM-ddTHH:mm:ss" with no zone,
        // read in the device's default time zone; parse(String) may stop before the end, so
        // trailing text after the seconds is ignored.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputTimeFormat = new SimpleDateFormat("HH:mm");
        Date startDate = null;
        try {
            // A parse failure is only logged; the date stays null and the day and time texts below
            // fall back to empty strings.
            startDate = inputDateFormat.parse(flightTicket.getStartSegment().getDepartureDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date arriveDate = null;

        try {
            arriveDate = inputDateFormat.parse(flightTicket.getArrivedSegment().getArrivalDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        if (startDate != null) calendar.setTime(startDate);
        // The day label is DateHelper's day name, then ", ", then the date as dd/MM/yyyy.
        String fullDayStart = startDate == null ? "" : DateHelper.dayName(DateHelper.dayOfWeek(DateHelper.fromDate(startDate))) + ", " + outputDateFormat.format(startDate);

        String fullDayEnd = arriveDate == null ? "" : DateHelper.dayName(DateHelper.dayOfWeek(DateHelper.fromDate(arriveDate))) + ", " + outputDateFormat.format(arriveDate);

        startDay.setText(fullDayStart);
        endDay.setText(fullDayEnd);

        startTime.setText(startDate == null ? "" : outputTimeFormat.format(startDate));
        endTime.setText(arriveDate == null ? "" : outputTimeFormat.format(arriveDate));

        // Splits the summed minutes: 135 gives 2 and 15, so timeStr becomes "2 tiếng 15 phút". 120
        // gives "2 tiếng " with a trailing space, 45 gives "45 phút", and 0 leaves it empty.
        int hours = totalTimeMinutes / 60;
        String hourText = hours + "";
        int mins = totalTimeMinutes % 60;
        String minText = mins + "";
        String timeStr = "";
        if (hours > 0) {
            timeStr = StringBuilderHelper.concat(timeStr, hourText, " tiếng ");
        }
        if (mins > 0) {
            timeStr = StringBuilderHelper.concat(timeStr, minText, " phút");
        }
        totalTime.setText(timeStr);

        // On the return leg the start and end locations are swapped, so the cities follow the
        // travel direction of the shown ticket.
        if (isGo) {
            startCity.setText(data.getLocationGO().getName_location());
            endCity.setText(data.getLocationBack().getName_location());
        } else {
            startCity.setText(data.getLocationBack().getName_location());
            endCity.setText(data.getLocationGO().getName_location());
        }
        endCode.setText(flightTicket.getArrivedSegment().getArrivalAirport());
        endAddress.setText(airportNames.get(flightTicket.getArrivedSegment().getArrivalAirport()));
        // With one segment the leg shows the direct-flight text and hides the transfer image with
        // INVISIBLE, which keeps its layout space. With n segments it shows n-1 stops, so 3
        // segments give "2 Điểm dừng".
        if(flightTicket.getFlightSegmentList().size()==1){
            transferCount.setText("Bay thẳng");
            transferImage.setVisibility(INVISIBLE);
        }else{
            transferCount.setText((flightTicket.getFlightSegmentList().size() - 1)+" Điểm dừng");
            transferImage.setVisibility(VISIBLE);
        }

        // The ticket is read again from data when the click happens, not taken from flightTicket.
        // A null listener throws on click, and each bind replaces the previous click listener.
        transitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isGo){
                    listener.onTicketSelected(data.getTicketGo());
                }else{
                    listener.onTicketSelected(data.getTicketBack());
                }
            }
        });
    }
    /**
     * Callback through which bindTicket's click handler passes the bound direction's ticket.
     */
    public interface FlightTicketListener{
        void onTicketSelected(VietnamAirlineFlightTicket flightTicket);
    }

}
