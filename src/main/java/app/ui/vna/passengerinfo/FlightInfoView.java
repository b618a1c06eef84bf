/*
 * Shows one flight segment: the constructor inflates the layout and keeps its text views, and
 * bindSegment fills them from the segment and an optional stop time. Times are parsed and
 * formatted, the elapsed minutes become an hours-and-minutes label, and the flight code gets an
 * aircraft label. Place names come last, from a JSON config stored in shared preferences; without
 * that config those texts are left untouched.
 */
package app.ui.vna.passengerinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.util2.AppUtils;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlightInfoView extends RelativeLayout {
    public UIV3TextView flightTimeText;
    public UIV3TextView startPlaceText;
    public UIV3TextView startPlaceInfoText;
    public UIV3TextView durationText;
    public UIV3TextView flightCodeText;
    /**
     * Shown only when the operating airline code is BL.
     */
    public RelativeLayout pacificContainer;
    public UIV3TextView endDateText;
    public UIV3TextView endPlaceText;
    public UIV3TextView endPlaceInfoText;
    /**
     * bindSegment only hides this; its visible state comes from the layout.
     */
    public RelativeLayout transitContainer;
    public UIV3TextView transitText;
    public UIV3TextView transitTimeText;


    public FlightInfoView(Context context) {
        super(context);
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.uiv3_vna_flight_info_component, this);
        this.flightTimeText = (UIV3TextView)v.findViewById(R.id.text_flight_time);
        this.startPlaceText = (UIV3TextView)v.findViewById(R.id.text_start_place);
        this.startPlaceInfoText = (UIV3TextView)v.findViewById(R.id.text_flight_place_info);
        this.durationText = (UIV3TextView)v.findViewById(R.id.text_time_flight);
        this.flightCodeText = (UIV3TextView)v.findViewById(R.id.text_flight_code);
        this.endDateText = (UIV3TextView)v.findViewById(R.id.text_end_date);
        this.endPlaceText = (UIV3TextView)v.findViewById(R.id.text_end_place);
        this.endPlaceInfoText = (UIV3TextView)v.findViewById(R.id.text_end_place_info);
        this.transitContainer = v.findViewById(R.id.transit_container);
        this.transitText  = (UIV3TextView)v.findViewById(R.id.text_transit);
        this.transitTimeText  = (UIV3TextView)v.findViewById(R.id.text_transit_time);
        this.pacificContainer = v.findViewById(R.id.rela_pacific);
    }

    public void bindSegment(VietnamAirlineFlightSegment segment, String transitTime){
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat displaySdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat displaySdf2 = new SimpleDateFormat("HH:mm");

        // A null or empty transitTime hides the stop row. The stop time is set before parsing, so
        // it survives a parse failure.
        if(transitTime!=null && !transitTime.isEmpty()){
            transitTimeText.setText(transitTime);
        }else {
            transitContainer.setVisibility(GONE);
        }
        try {
            // A ParseException here skips every later text, leaving those texts as they were.
            Date departureDate = inputSdf.parse(segment.getDepartureDateTime());
            Date arrivalDate = inputSdf.parse(segment.getArrivalDateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(departureDate);
            // Built as weekday title, comma, dd/MM/yyyy, space, HH:mm: departure
            // 2024-05-10T08:30:00 gives the weekday title followed by ", 10/05/2024 08:30".
            String startDate = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(departureDate)))
                    + ", " + displaySdf.format(departureDate) + " " + displaySdf2.format(departureDate);
            String endDate = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(arrivalDate)))
                    + ", " + displaySdf.format(arrivalDate) + " " + displaySdf2.format(arrivalDate);

            this.flightTimeText.setText(startDate);
            this.startPlaceText.setText(segment.getDepartureAirport());
            String duration = "";
            // elapsedTime is a count of minutes; a non-numeric value throws NumberFormatException,
            // which the catch below does not handle.
            int durationInt = Integer.parseInt(segment.getElapsedTime());
            String hours = durationInt/60+"";
            String minutes = durationInt%60+"";
            // Hours and minutes are both padded to two digits and given their unit words: 95 gives
            // "01 tiếng 35 phút", 45 gives "00 tiếng 45 phút", 600 gives "10 tiếng 00 phút".
            if(durationInt/60 >0 ) {
                hours = hours + " tiếng ";
                if(durationInt/60 < 10){
                    hours = "0" + hours;
                }
            }else {
                hours =""+ "00 tiếng ";
            }
            if(durationInt%60 > 0){
                if(durationInt%60 < 10){
                    minutes =  "0"+minutes;
                }
                minutes =  minutes + " phút";
            }else {
                minutes = "00 phút";
            }
            duration = hours + minutes;

            this.durationText.setText(duration);

            // Codes starting with 3 or 7 get a fixed maker prefix before the code, and codes
            // containing AT7 get a fixed label. Any other code leaves type empty, so the flight
            // code ends in "/". airEquipType must be non-null.
            String flightType = segment.getAirEquipType();
            String type = "";
            if(flightType.startsWith("3")){
                type = ""+"Airbus A" + flightType;
            }else if(flightType.startsWith("7")){
                type = ""+"Boeing B" + flightType;
            }else if(flightType.contains("AT7")){
                type = ""+"ART 72" ;
            }
            if(segment.getOperatingAirlineCode().equalsIgnoreCase("BL")){
                this.pacificContainer.setVisibility(VISIBLE);
            }else {
                this.pacificContainer.setVisibility(GONE);
            }

            // Marketing code 0V, in any case, is shown as VN: code 0V with number 213 and
            // equipment 321 gives "VN213/" plus the 321 label.
            if(segment.getMarketingAirlineCode().equalsIgnoreCase("0V")){
                this.flightCodeText.setText("VN"+segment.getFlightNumber() + "/" + type);
            }else{
                this.flightCodeText.setText(segment.getMarketingAirlineCode()+segment.getFlightNumber() + "/" + type);
            }

            this.endDateText.setText(endDate);
            this.endPlaceText.setText(segment.getArrivalAirport());
            SharedPreferences sharedpreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            String jsonMapPrivince = sharedpreferences.getString("keyVnaMapProvince", "");
            // Gson yields null for an empty string, so a missing preference key returns here with
            // the place info texts unchanged.
            VientNamAirlineNewConfig myDataModel = new Gson().fromJson(jsonMapPrivince, VientNamAirlineNewConfig.class);
            if (myDataModel == null) {
                return;
            }
            // The config's data field is itself a JSON string and is parsed a second time.
            VietNamAirLineConfigData dataMapprovince = new Gson().fromJson(myDataModel.getData(), VietNamAirLineConfigData.class);
            // Every location in every group is checked without breaking, so if a code matches more
            // than once the last match sets the text.
            for(int i =0; i<dataMapprovince.getDepart().size();i++){
                for(int y =0; y<dataMapprovince.getDepart().get(i).getLocation().size();y++){
                    if(dataMapprovince.getDepart().get(i).getLocation().get(y).getCode_location().equalsIgnoreCase(segment.getDepartureAirport())){
                        this.startPlaceInfoText.setText(dataMapprovince.getDepart().get(i).getLocation().get(y).getName_location() + ", " + dataMapprovince.getDepart().get(i).getLocation().get(y).getCountry_location());
                    }
                    if(dataMapprovince.getDepart().get(i).getLocation().get(y).getCode_location().equalsIgnoreCase(segment.getArrivalAirport())){
                        this.endPlaceInfoText.setText(dataMapprovince.getDepart().get(i).getLocation().get(y).getName_location() + ", " + dataMapprovince.getDepart().get(i).getLocation().get(y).getCountry_location());
                        // With a stop time, the stop label names this segment's arrival location
                        // after a fixed prefix.
                        if(transitTime!=null && !transitTime.isEmpty()){
                            transitText.setText("Thời gian dừng tại "+dataMapprovince.getDepart().get(i).getLocation().get(y).getName_location() + ", " + dataMapprovince.getDepart().get(i).getLocation().get(y).getCountry_location());
                        }
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
