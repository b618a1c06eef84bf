/*
 * Shows a read-only detail screen for a past flight booking, built from a delimited string passed
 * in the launching intent's "historyDetail" extra. onCreate splits that string on '#', then splits
 * its fifth field on '|' into one flat array: header fields first, then nine-field passenger
 * blocks, then ten-field flight segment blocks. From these it fills the shared airlineData with
 * the trip type, the passengers and the outbound and return tickets. It looks up outbound airport
 * names in a JSON config cached in SharedPreferences. Only after parsing does it add the passenger
 * rows and bind the flight views; the return view is hidden for one-way trips, and the continue,
 * confirm and price parts are hidden throughout.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentFlightDetailView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.vna.passengerinfo.PassengerDetailView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UIV3VNAHistoryDetailActivity extends BaseActivity {

    /**
     * Filled in by the parsing in onCreate, then read by the passenger loop and by both flight
     * views. If parsing is skipped, those readers see this default instance.
     */
    public VietNamAirlineData airlineData = new VietNamAirlineData();
    /**
     * outboundFlightView is always bound. returnFlightView is bound only for round trips and is
     * hidden otherwise.
     */
    public UIV3VNAPaymentFlightDetailView outboundFlightView, returnFlightView;
    public UIV3Button continueButton;
    /**
     * Shared by both flight views, so tapping a ticket in either one opens the same flight info
     * sheet.
     */
    public UIV3VNAPaymentFlightDetailView.FlightTicketListener flightTicketListener;
    public LinearLayout passengerContainer;
    /**
     * Raw booking record from the intent. onCreate calls isEmpty on it, so the extra has to be
     * present.
     */
    public String historyDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for dark status bar icons, for the light background of this layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_payment_information_vna);

        UIV3NavigationBar appBar = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        // Sets the title to "Thông Tin Chuyến Bay" ("flight information").
        appBar.setTittle("Thông Tin Chuyến Bay");

        historyDetail  = getIntent().getStringExtra("historyDetail");
        // Nút quay lại của appBar sẽ đóng màn hình
        appBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flightTicketListener = new UIV3VNAPaymentFlightDetailView.FlightTicketListener() {
            @Override
            public void onTicketSelected(VietnamAirlineFlightTicket ticket) {
                AppUtils.showFlightInfoSheet(UIV3VNAHistoryDetailActivity.this, ticket);
            }
        };

        UIV3TextView textWarning = findViewById(R.id.text_warning);
        textWarning.setVisibility(View.VISIBLE);

        // Lấy các thành phần giao diện
        outboundFlightView = findViewById(R.id.pvGo);
        returnFlightView = findViewById(R.id.pvBack);
        continueButton = findViewById(R.id.btnContinue);
        // This layout is shared with the payment flow, so the continue button is disabled and
        // hidden to make the screen view-only.
        continueButton.setEnabledState(false, false);
        continueButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(new ContinueClickListener());
        ((ImageView) findViewById(R.id.ivCheck)).setVisibility(View.GONE);
        ((UIV3TextView) findViewById(R.id.tvConfirm)).setVisibility(View.GONE);
        passengerContainer = findViewById(R.id.llPerson);

        if (!historyDetail.isEmpty()) {
            // The -1 limit keeps trailing empty fields, so field positions stay fixed even when
            // the last fields are blank.
            String[] historyDetailArr = historyDetail.split("#", -1);


            // Needs at least five '#' fields: index 1 holds the trip type and index 4 the '|'
            // separated customer data. With fewer fields, nothing is parsed.
            if (historyDetailArr.length > 4) { //1=triptype 4=customer_data

                // Holds the header at indices 0–8, with the adult, child and infant counts at 6, 7
                // and 8. Passenger blocks follow from index 9, then segment blocks.
                String[] customer_data_arr = historyDetailArr[4].split("\\|", -1);
                boolean isOneWay = true;
                try {
                    // Trip type 1 means one-way and any other number means round trip. A value
                    // that isn't a number leaves isOneWay at its default of true.
                    int tripType = Integer.parseInt(historyDetailArr[1]);
                    if (tripType == 1) {
                        isOneWay = true;
                    } else {
                        isOneWay = false;
                    }
                } catch (Exception e) {
                    // Không đọc được loại chuyến bay: mặc định là một chiều
                }
                airlineData.setOneWay(isOneWay);

                // Runs only when all three counts are non-blank. Otherwise no passengers, tickets
                // or locations are set.
                if (customer_data_arr.length > 8 && !customer_data_arr[6].trim().isEmpty()
                        && !customer_data_arr[7].trim().isEmpty() && !customer_data_arr[8].trim().isEmpty()) {

                    // Số người lớn, trẻ em, trẻ sơ sinh nằm ở vị trí 6, 7, 8
                    int numberAdult = Integer.parseInt(customer_data_arr[6]);
                    int numberChildren = Integer.parseInt(customer_data_arr[7]);
                    int numberInfant = Integer.parseInt(customer_data_arr[8]);
                    // Passengers are stored in adult, child and infant order only as far as the
                    // stored blocks are. The type of each one comes from its own block, not from
                    // these counts.
                    int totalPassenger = numberAdult + numberChildren + numberInfant;

                    ArrayList<VietnamAirlinePassenger> passengerList = new ArrayList<>();
                    int numberOfStateSet = 0;

                    for (int i = 0; i < totalPassenger; i++) {
                        int indexFirstCustomerData = i * 9;
                        // Passenger i starts at 9 + 9*i. For example, with 3 passengers the blocks
                        // start at indices 9, 18 and 27.
                        indexFirstCustomerData += 9;


                        VietnamAirlinePassenger passenger = new VietnamAirlinePassenger();

                        // Offsets 0–7 within a block are date of birth, gender, email, type code,
                        // given name, surname, phone and membership ID.
                        passenger.setDateOfBirth(customer_data_arr[indexFirstCustomerData + 0]);
                        passenger.setGender(customer_data_arr[indexFirstCustomerData + 1]);
                        passenger.setEmailAddress(customer_data_arr[indexFirstCustomerData + 2]);
                        passenger.setPassengerType(customer_data_arr[indexFirstCustomerData + 3]);
                        passenger.setGivenName(customer_data_arr[indexFirstCustomerData + 4]);
                        passenger.setSurname(customer_data_arr[indexFirstCustomerData + 5]);
                        passenger.setPhoneNumber(customer_data_arr[indexFirstCustomerData + 6]);
                        passenger.setMembershipID(customer_data_arr[indexFirstCustomerData + 7]);
                        // Offset 8 is the segment count. It is overwritten for each passenger, so
                        // the value in the last passenger's block decides how many segments are
                        // read.
                        numberOfStateSet = Integer.parseInt(customer_data_arr[indexFirstCustomerData + 8]);
                        // The title comes from the type code and gender. An adult gets "Ông" for
                        // gender M and "Bà" otherwise. CNN and INF get "Bé trai" or "Bé gái" in
                        // the same way. Any other type code gets no title.
                        if (passenger.getPassengerType().equalsIgnoreCase("ADT")) {
                            String gender = passenger.getGender().equalsIgnoreCase("M") ? "Ông" : "Bà";
                            passenger.setTittle(gender);
                        } else if (passenger.getPassengerType().equalsIgnoreCase("CNN")) {
                            String gender = passenger.getGender().equalsIgnoreCase("M") ? "Bé trai" : "Bé gái";
                            passenger.setTittle(gender);
                        } else if (passenger.getPassengerType().equalsIgnoreCase("INF")) {
                            String gender = passenger.getGender().equalsIgnoreCase("M") ? "Bé trai" : "Bé gái";
                            passenger.setTittle(gender);
                        }

                        passengerList.add(passenger);
                    }

                    airlineData.setPassengerArrayList(passengerList);

                    //segment
                    int index = totalPassenger * 9;
                    int indexOfSegment = 9; //First index of segment
                    // Segments start right after the last passenger block at 9 + 9*totalPassenger.
                    // For example, 3 passengers put the first segment at index 36 and the second
                    // at 46.
                    indexOfSegment += index;

                    VietnamAirlineFlightTicket goTicket = new VietnamAirlineFlightTicket();
                    VietnamAirlineFlightTicket backTicket = new VietnamAirlineFlightTicket();
                    ArrayList<VietnamAirlineFlightSegment> flightSegmentsGo = new ArrayList<>();
                    ArrayList<VietnamAirlineFlightSegment> flightSegmentsBack = new ArrayList<>();


                    for (int i = 0; i < numberOfStateSet; i++) {
                        int indexFirstSegmentData = i * 10;
                        indexFirstSegmentData += indexOfSegment;

                        VietnamAirlineFlightSegment segment = new VietnamAirlineFlightSegment();

                        // Offsets 3 and 4 of each ten-field segment block are not read. The
                        // departure airport is taken from offset 9.
                        segment.setDepartureDateTime(customer_data_arr[indexFirstSegmentData + 0]);
                        segment.setArrivalDateTime(customer_data_arr[indexFirstSegmentData + 1]);
                        segment.setFlightNumber(customer_data_arr[indexFirstSegmentData + 2]);
                        segment.setArrivalAirport(customer_data_arr[indexFirstSegmentData + 5]);
                        segment.setAirEquipType(customer_data_arr[indexFirstSegmentData + 6]);
                        segment.setMarketingAirlineCode(customer_data_arr[indexFirstSegmentData + 7]);
                        segment.setOperatingAirlineCode(customer_data_arr[indexFirstSegmentData + 8]);
                        segment.setDepartureAirport(customer_data_arr[indexFirstSegmentData + 9]);

                        try {
                            // Turns "-" into "/" and "T" into a space so the stored date-times
                            // suit AppUtils.parseSlashDateTime. The millisecond difference divided
                            // by 60000 gives whole minutes, so a 5,400,000 ms gap is stored as
                            // "90".
                            String depTime = segment.getDepartureDateTime().replaceAll("-", "/").replaceAll("T", " ");
                            String arrTime = segment.getArrivalDateTime().replaceAll("-", "/").replaceAll("T", " ");
                            long diff = AppUtils.parseSlashDateTime(arrTime).getTime() -
                                    AppUtils.parseSlashDateTime(depTime).getTime();
                            String minuteTime = diff / (60 * 1000) + "";
                            segment.setElapsedTime(minuteTime);
                        } catch (Exception e) {
                            // Bỏ qua thời gian bay nếu không đọc được ngày giờ
                        }

                        // For a one-way trip, every segment goes to the outbound leg. For a round
                        // trip, the first half by integer division goes outbound. With 4 segments,
                        // indices 0–1 go and 2–3 come back. With 3 segments, 3/2 = 1, so one goes
                        // outbound and two come back.
                        if (airlineData.isOneWay() || i < (numberOfStateSet / 2)) { //đang xét có nhỏ hơn chuyến đi
                            flightSegmentsGo.add(segment);
                        } else {
                            flightSegmentsBack.add(segment);
                        }
                    }

                    final boolean isOneWay1 = airlineData.isOneWay();
                    // The outbound ticket is always set. The return ticket is set only for a round
                    // trip, so on a one-way trip ticketBack stays unset.
                    goTicket.setFlightSegmentList(flightSegmentsGo);
                    if (isOneWay1) {
                        airlineData.setTicketGo(goTicket);
                    } else {
                        airlineData.setTicketGo(goTicket);
                        backTicket.setFlightSegmentList(flightSegmentsBack);
                        airlineData.setTicketBack(backTicket);
                    }

                    try {
                        SharedPreferences sharedPre;
                        SharedPreferences.Editor editor;
                        sharedPre = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        editor = sharedPre.edit();
                        // The stored value is JSON whose data field is itself a JSON string. That
                        // is why it is parsed twice: first into VientNamAirlineNewConfig, then
                        // into VietNamAirLineConfigData.
                        String stringDepart = sharedPre.getString("keyVnaMapProvince", "");
                        Gson gson = new Gson();
                        VientNamAirlineNewConfig vietNamAirlineConfig = gson.fromJson(stringDepart, VientNamAirlineNewConfig.class);
                        gson = new Gson();
                        VietNamAirLineConfigData vietNamAirLineConfigData = gson.fromJson(vietNamAirlineConfig.getData(), VietNamAirLineConfigData.class);

                        String name_locationDepart1 = "";
                        String name_locationDepart2 = "";
                        // Searches every depart area for the outbound start segment's departure
                        // airport code, matching case-insensitively. The break only leaves the
                        // inner loop, so a match in a later area replaces an earlier one.
                        for (VietnamAirlineArea vietnamAirlineArea : vietNamAirLineConfigData.getDepart()) {
                            for (VietnamAirlineLocation vietnamAirlineLocation : vietnamAirlineArea.getLocation()) {
                                if (vietnamAirlineLocation.getCode_location().equalsIgnoreCase(goTicket.getStartSegment().getDepartureAirport())) {
                                    name_locationDepart1 = vietnamAirlineLocation.getName_location();
                                    break;
                                }
                            }
                        }

                        // The same search as above, this time for the arrival airport of that same
                        // first outbound segment.
                        for (VietnamAirlineArea vietnamAirlineArea : vietNamAirLineConfigData.getDepart()) {
                            for (VietnamAirlineLocation vietnamAirlineLocation : vietnamAirlineArea.getLocation()) {
                                if (vietnamAirlineLocation.getCode_location().equalsIgnoreCase(goTicket.getStartSegment().getArrivalAirport())) {
                                    name_locationDepart2 = vietnamAirlineLocation.getName_location();
                                    break;
                                }
                            }
                        }

                        vietNamAirLineConfigData.getDepart().get(0).getLocation().get(0).getName_location();

                        // The locations keep the segment's airport code even when no name was
                        // found; in that case the name stays "". Any exception while reading or
                        // walking the config goes to the catch, and both locations stay unset.
                        VietnamAirlineLocation locationDepart1 = new VietnamAirlineLocation();
                        locationDepart1.setName_location(name_locationDepart1);
                        locationDepart1.setCode_location(goTicket.getStartSegment().getDepartureAirport());
                        airlineData.setLocationGO(locationDepart1);

                        VietnamAirlineLocation locationDepart2 = new VietnamAirlineLocation();
                        locationDepart2.setName_location(name_locationDepart2);
                        locationDepart2.setCode_location(goTicket.getStartSegment().getArrivalAirport());
                        airlineData.setLocationBack(locationDepart2);
                    } catch (Exception e) {
                        // Thiếu cấu hình sân bay: không đặt điểm đi/đến
                    }

                }
            }
        }

        // Hiển thị thông tin chi tiết từng hành khách
        for (int i = 0; i < airlineData.getPassengerArrayList().size(); i++) {
            // Adds one PassengerDetailView per passenger in list order. A passenger whose type
            // code is not ADT, CNN or INF gets no row. Gender M shows "Nam", and anything else
            // shows "Nữ".
            VietnamAirlinePassenger passenger = airlineData.getPassengerArrayList().get(i);
            // Người lớn
            if (passenger.getPassengerType().equalsIgnoreCase("ADT")) {
                PassengerDetailView passengerDetailView = new PassengerDetailView(this);
                // Only adults show phone and email; the child and infant rows below show just
                // name, gender and date of birth.
                passengerDetailView.setPassengerInfoWithContact("Người lớn 1", passenger.getTittle() + " " + passenger.getSurname() + " " + passenger.getGivenName(), passenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ", passenger.getDateOfBirth(), passenger.getPhoneNumber(), passenger.getEmailAddress());
                passengerContainer.addView(passengerDetailView);
            }

            // Trẻ em
            if (passenger.getPassengerType().equalsIgnoreCase("CNN")) {
                PassengerDetailView passengerDetailView = new PassengerDetailView(this);
                passengerDetailView.setPassengerInfo("Trẻ em 1", passenger.getTittle() + " " + passenger.getSurname() + " " + passenger.getGivenName(), passenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ", passenger.getDateOfBirth());
                passengerContainer.addView(passengerDetailView);
            }

            // Trẻ sơ sinh
            if (passenger.getPassengerType().equalsIgnoreCase("INF")) {
                PassengerDetailView passengerDetailView = new PassengerDetailView(this);
                passengerDetailView.setPassengerInfo("Trẻ em (dưới 2 tuổi) 1", passenger.getTittle() + " " + passenger.getSurname() + " " + passenger.getGivenName(), passenger.getGender().equalsIgnoreCase("M") ? "Nam" : "Nữ", passenger.getDateOfBirth());
                passengerContainer.addView(passengerDetailView);
            }
        }


        // Hiển thị thông tin chi tiết với chuyến bay lượt đi
        outboundFlightView.bindTicket(airlineData, true, flightTicketListener);


        // Hiển thị thông tin chi tiết với chuyến bay lượt về
        if (airlineData.isOneWay()) { // Nếu là chuyến bay 1 chiều
            // Driven by the trip type parsed above, which stays one-way when the record couldn't
            // be read.
            returnFlightView.setVisibility(View.GONE); // Ẩn view thông tin chuyến bay lượt về
        } else {
            returnFlightView.setVisibility(View.VISIBLE); // Nếu là chuyến bay khứ hồi vẽ ra view chi tiết chuyến bay về
            // The outbound view is passed true and this view false, with the same airlineData, so
            // each view is told which leg it is showing.
            returnFlightView.bindTicket(airlineData, false, flightTicketListener);
        }

        // ẩn chi tiêt giá tiền
        UIV3VNAPaymentMoneyDetailView priceView = findViewById(R.id.money_detail_view);
        // Prices are not part of the stored record, so the price panel is hidden.
        priceView.setVisibility(View.GONE);

    }

    class ContinueClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
