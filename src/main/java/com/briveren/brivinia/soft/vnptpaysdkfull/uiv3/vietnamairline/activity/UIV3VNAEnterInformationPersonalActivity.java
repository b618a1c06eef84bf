/*
 * Collects passenger details for a flight booking and submits the booking request. onCreate parses
 * a VietNamAirlineData from the intent's "data" extra, adds one PassengerInfoView per adult, child
 * and infant to llContent, and keeps each group in its own list. The Continue button runs
 * validatePassengers over those lists. On success it rebuilds the passenger list in data, builds a
 * pipe-delimited request string and starts BookingTask. The task posts a JSON version of the same
 * booking and, when errorCode is "00", opens UIV3VNAPaymentInformationActivity with data, now
 * holding the result, serialized as JSON. The data field is shared state: the click handler fills
 * it, the task reads it on a background thread, and onPostExecute writes the booking result into
 * it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineBookingTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineBookingResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.ui.vna.passengerinfo.EmptyCallback;
import app.ui.vna.passengerinfo.PassengerInfoView;
import app.config.StreamUtils;
import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;
import com.google.gson.Gson;

public class UIV3VNAEnterInformationPersonalActivity extends BaseActivity {

    public UIV3Button btnContinue;
    /**
     * Parsed once in onCreate and then changed in place: its passenger list is rebuilt on each
     * valid Continue tap, and its history detail and booking result are set before it is passed
     * on.
     */
    public VietNamAirlineData data;
    /**
     * Each of these three lists holds its views in on-screen order, and validatePassengers and the
     * Continue handler walk them in that order: adults, then children, then infants.
     */
    public ArrayList<PassengerInfoView> listAdultViews;
    public ArrayList<PassengerInfoView> listChildViews;
    public ArrayList<PassengerInfoView> listBabyViews;
    /**
     * One instance shared by every passenger view; each information update from a view re-runs
     * validatePassengers.
     */
    public EmptyCallback callback;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_information_person_vna);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        nbTitle.setTittle("Thông Tin Hành Khách");
        nbTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VNAEnterInformationPersonalActivity.this.finish();
            }
        });

        listAdultViews = new ArrayList<>();
        listChildViews = new ArrayList<>();
        listBabyViews = new ArrayList<>();
        Intent intent = getIntent();
        String jsonData = intent.getStringExtra("data");

        // Everything below dereferences data, so the launching intent must carry a "data" extra
        // that parses into a VietNamAirlineData.
        data = PaymentHelper.fromJsonAs(jsonData, VietNamAirlineData.class);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llContent);
        View viewLine = new View(this);
        // setMargins takes raw pixels, so the 10 here and the 16/10 margins below are pixel
        // values; only the divider height comes from a dimension resource.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
        lineLayoutParams.setMargins(0, 10, 0, 0);
        viewLine.setLayoutParams(lineLayoutParams);
        llContent.addView(viewLine);

        callback = new EmptyCallback() {

            @Override
            public void onInformationUpdated() {
                String checkValidationResult = validatePassengers();
                if (checkValidationResult != null) {
                    checkValidationResult.isEmpty();
                }
            }
        };
        // The three loops are the same except for the passenger type code passed to setupPassenger
        // (1 adult, 2 child, 3 infant), the label and the target list.
        if (data.getNumberOfAdult() > 0) {
            int i = 0;
            while (i < data.getNumberOfAdult()) {
                final PassengerInfoView view = new PassengerInfoView(this);
                view.setOnUpdateInformationListener(callback);
                // i is incremented before setupPassenger, so labels are 1-based: with 2 adults the
                // views are labelled "... 1" and "... 2".
                i++;
                view.setupPassenger(1, "Người lớn " + i, null, null, null, data.getDepatureTime());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 0, 16, 0);
                view.setLayoutParams(layoutParams);
                llContent.addView(view);

                // A thin spacer View follows each passenger view, separating consecutive
                // passengers.
                View tempView = new View(this);
                LinearLayout.LayoutParams lineTempLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
                lineTempLayoutParams.setMargins(16, 10, 16, 10);
                tempView.setLayoutParams(lineTempLayoutParams);
                llContent.addView(tempView);
                listAdultViews.add(view
                );
            }
        }
        if (data.getNumberOfChild() > 0) {
            int i = 0;
            while (i < data.getNumberOfChild()) {
                final PassengerInfoView view = new PassengerInfoView(this);
                view.setOnUpdateInformationListener(callback);
                i++;
                view.setupPassenger(2, "Trẻ em " + i, null, null, null, data.getDepatureTime());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 0, 16, 0);
                view.setLayoutParams(layoutParams);
                llContent.addView(view);

                View tempView = new View(this);
                LinearLayout.LayoutParams lineTempLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
                lineTempLayoutParams.setMargins(16, 10, 16, 10);
                tempView.setLayoutParams(lineTempLayoutParams);
                llContent.addView(tempView);
                listChildViews.add(view);
            }
        }
        if (data.getNumberOfBaby() > 0) {
            int i = 0;
            while (i < data.getNumberOfBaby()) {
                final PassengerInfoView view = new PassengerInfoView(this);
                view.setOnUpdateInformationListener(callback);
                i++;
                view.setupPassenger(3, "Trẻ em (dưới 2 tuổi) " + i, null, null, null, data.getDepatureTime());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 0, 16, 0);
                view.setLayoutParams(layoutParams);
                llContent.addView(view);
                View tempView = new View(this);
                LinearLayout.LayoutParams lineTempLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
                lineTempLayoutParams.setMargins(16, 10, 16, 10);
                tempView.setLayoutParams(lineTempLayoutParams);
                llContent.addView(tempView);
                listBabyViews.add(view);

            }
        }
        btnContinue = (UIV3Button) findViewById(R.id.btnContinue);
        // The button starts enabled; validation happens only when it is tapped, not by disabling
        // it.
        btnContinue.setEnabledState(true, true);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkValidationResult = validatePassengers();
                // A non-empty string is the first validation message; the dialog shows it and the
                // click handler stops here, so nothing is sent.
                if (checkValidationResult != null && !checkValidationResult.isEmpty()) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
                    dialog.setTitleText("Thông Báo");
                    TextView tvMessage = dialog.tvMessage;
                    if (tvMessage != null) {
                        tvMessage.setText(checkValidationResult);
                    }
                    dialog.btnPositive.setText(LocalizedText.get("Đồng Ý"));
                    dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    dialog.showDialog();
                } else {
                    // RESET DATA
                    if (data.getPassengerArrayList() == null) {
                        // The list is cleared or created on every valid tap, so tapping Continue
                        // again after a failed booking does not duplicate passengers.
                        data.setPassengerArrayList(new ArrayList<VietnamAirlinePassenger>());
                    } else {
                        data.getPassengerArrayList().clear();
                    }

                    for (int i = 0; i < listAdultViews.size(); i++) {
                        // Each passenger records how many flight segments are being booked: for a
                        // two-segment trip every passenger gets 2.
                        listAdultViews.get(i).getPassenger().setNumberOfBookedFlight(data.getBookingTicketArrayList().size());
                        data.getPassengerArrayList().add(listAdultViews.get(i).getPassenger());
                    }
                    for (int i = 0; i < listChildViews.size(); i++) {
                        listChildViews.get(i).getPassenger().setNumberOfBookedFlight(data.getBookingTicketArrayList().size());
                        data.getPassengerArrayList().add(listChildViews.get(i).getPassenger());
                    }
                    for (int i = 0; i < listBabyViews.size(); i++) {
                        listBabyViews.get(i).getPassenger().setNumberOfBookedFlight(data.getBookingTicketArrayList().size());
                        data.getPassengerArrayList().add(listBabyViews.get(i).getPassenger());
                    }

                    // SimpleDateFormat uses the device's default time zone, so timeExecute is
                    // local time as a 14-digit string.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // transRequestId and the timestamp come from separate currentTimeMillis calls
                    // and can differ by a millisecond.
                    long transRequestId = System.currentTimeMillis();
                    Date resultdate = new Date(System.currentTimeMillis());
                    String timeExecute = sdf.format(resultdate);
                    String scode = "";
                    // scode grows by one block per segment: ten fields, each followed by "|", in
                    // the same order as the JSON segments built in BookingTask.
                    for (int n = 0; n < data.getBookingTicketArrayList().size(); n++) {
                        VietNamAirlineBookingTicket its = data.getBookingTicketArrayList().get(n);
                        scode = (PaymentHelper.newBuilderFrom(scode)
                                .append(its.getDepartureDateTime()).append("|")
                                .append(its.getArrivalDateTime()).append("|")
                                .append(its.getFlightNumber()).append("|")
                                .append(its.getNumberInParty()).append("|")
                                .append(its.getResBookDesigCode()).append("|")
                                .append(its.getDestinationLocation()).append("|")
                                .append(its.getAirEquipType()).append("|")
                                .append(its.getMarketingAirline()).append("|")
                                .append(its.getOperatingAirline()).append("|")
                                .append(its.getOriginLocation()).append("|").toString());
                    }
                    String pspData = "";
                    // pspData likewise gets nine "|"-terminated fields per passenger, in the order
                    // of the passenger list: adults, children, then infants.
                    for (int n =0 ; n < data.getPassengerArrayList().size(); n++) {

                        VietnamAirlinePassenger passenger = data.getPassengerArrayList().get(n);
                        pspData = (PaymentHelper.newBuilderFrom(pspData).append(passenger.getDateOfBirth()).append("|")
                        .append(passenger.getGender()).append("|")
                        .append(passenger.getEmailAddress()).append("|")
                        .append(passenger.getPassengerType()).append("|")
                        .append(passenger.getGivenName()).append("|")
                        .append(passenger.getSurname()).append("|")
                        .append(passenger.getPhoneNumber()).append("|")
                        .append(passenger.getMembershipID()).append("|")
                        .append(passenger.getNumberOfBookedFlight()).append("|").toString());
                    }

                    // For 2 adults, 1 child, 0 infants and one segment the string is
                    // "BOOK_PRICE|104|VNA|<id>|1|<time>|2|1|0|" then 3 passenger blocks, then 1
                    // segment block; passengers come before segments.
                    String requestPayload = "BOOK_PRICE|104|VNA|" + transRequestId + "|1|" + timeExecute + "|" + data.getNumberOfAdult() + "|" + data.getNumberOfChild() + "|" + data.getNumberOfBaby() + "|" + pspData + scode;
                    // The payload is stored in data before the request runs, so it is there
                    // whether or not the booking succeeds.
                    data.setHistoryDetail(requestPayload);
                    // The task receives the same data object, not a copy, and reads its passenger
                    // and segment lists in the background.
                    new BookingTask(data, requestPayload, timeExecute, "" + transRequestId).execute();
                }

            }
        });


    }

    /**
     * Raw AsyncTask: doInBackground returns the response body as a String, an empty string meaning
     * the request failed, and onPostExecute casts it back.
     */
    public class BookingTask extends AsyncTask {
        public LoadingDialog progressHelper;
        public VietNamAirlineData airlineData;
        public String requestPayload;
        public String transDateTime;
        public String transRequestId;

        public BookingTask(VietNamAirlineData airlineData, String requestPayload, String transDateTime, String transRequestId) {
            // Built in the constructor, which runs on the UI thread from the click handler; shown
            // in onPreExecute and dismissed first thing in onPostExecute.
            this.progressHelper = new LoadingDialog(UIV3VNAEnterInformationPersonalActivity.this);
            this.airlineData = airlineData;
            this.requestPayload = requestPayload;
            this.transDateTime = transDateTime;
            this.transRequestId = transRequestId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHelper.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String responseData = "";
            int quantityOfADT = airlineData.getNumberOfAdult();
            int quantityOfCNN = airlineData.getNumberOfChild();
            int quantityOfINF = airlineData.getNumberOfBaby();
            ArrayList<VietnamAirlinePassenger> passengersData = airlineData.getPassengerArrayList();
            ArrayList<VietNamAirlineBookingTicket> flightListForBooking = airlineData.getBookingTicketArrayList();

            // The request payload is copied into a builder so appendDecryptedMasKey can append to
            // it; the resulting secureCode is hashed with SHA-256 and only the hex hash is sent.
            StringBuilder inquireRequest = PaymentHelper.newBuilderFrom(requestPayload);
            String secureCode = PaymentHelper.appendDecryptedMasKey(new HidingUtil(), inquireRequest);
            String secureCodeHash = DeviceUtils.sha256Hex(secureCode);

            try {
                HttpParams httpParameters = new BasicHttpParams();
                // 30-second limits for both connecting and waiting on socket reads; a timeout
                // throws and ends in the catch below.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                HttpClient httpclient = new DefaultHttpClient(httpParameters);
                HttpPost httpPost = new HttpPost("https://api.payments.example/rest/appgw/v1.0.0/flightbooking/booking");
                Log.e("------API", "https://api.payments.example/rest/appgw/v1.0.0/flightbooking/booking");
                // One JSON object per booking segment, with the same ten fields as the scode
                // blocks in the click handler.
                JSONArray jsonSegments = new JSONArray();
                for (VietNamAirlineBookingTicket it : flightListForBooking) {
                    JSONObject segment = new JSONObject();
                    segment.put("departureDateTime", it.getDepartureDateTime());
                    segment.put("arrivalDateTime", it.getArrivalDateTime());
                    segment.put("flightNumber", it.getFlightNumber());
                    segment.put("numberInParty", it.getNumberInParty());
                    segment.put("resBookDesigCode", it.getResBookDesigCode());
                    segment.put("destinationLocation", it.getDestinationLocation());
                    segment.put("airEquipType", it.getAirEquipType());
                    segment.put("marketingAirline", it.getMarketingAirline());
                    segment.put("operatingAirline", it.getOperatingAirline());
                    segment.put("originLocation", it.getOriginLocation());
                    jsonSegments.put(segment);
                }

                // One JSON object per passenger, matching the nine fields of each pspData block.
                JSONArray jsonPassengers = new JSONArray();
                for (VietnamAirlinePassenger it : passengersData) {
                    JSONObject passenger = new JSONObject();
                    passenger.put("dateOfBirth", it.getDateOfBirth());
                    passenger.put("gender", it.getGender());
                    passenger.put("emailAddress", it.getEmailAddress());
                    passenger.put("passengerType", it.getPassengerType());
                    passenger.put("givenName", it.getGivenName());
                    passenger.put("surname", it.getSurname());
                    passenger.put("phoneNumber", it.getPhoneNumber());
                    passenger.put("membershipID", it.getMembershipID());
                    passenger.put("numberOfBookedFlight", it.getNumberOfBookedFlight());
                    jsonPassengers.put(passenger);
                }

                JSONObject json = new JSONObject();
                // These constants repeat the leading fields of the pipe-delimited payload;
                // transRequestId is sent as a string while channelId is a number.
                json.put("action", "BOOK_PRICE");
                json.put("serviceProviderId", "VNA");
                json.put("serviceId", "104");
                json.put("transRequestId", transRequestId);
                json.put("channelId", 1);
                json.put("passengerList", jsonPassengers);
                json.put("flightLst", jsonSegments);
                json.put("quantityOfADT", quantityOfADT);
                json.put("quantityOfCNN", quantityOfCNN);
                json.put("quantityOfINF", quantityOfINF);
                json.put("transDateTime", transDateTime);
                // The pipe-delimited payload itself is not sent; the server receives only its hash
                // alongside the structured fields.
                json.put("secureCode", secureCodeHash);

                String jsonRequest = json.toString();

                httpPost.setEntity(new StringEntity(jsonRequest, "UTF-8"));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // addHeader appends a header where setHeader above replaces any header of the same
                // name.
                httpPost.addHeader("Device-Info", DeviceUtils.buildDeviceId());

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                // A null content stream yields the non-empty text "Did not work!", so
                // onPostExecute tries to parse it; if that fails, its catch shows the generic
                // error.
                if (is != null) {
                    responseData = StreamUtils.readStream(is);
                } else {
                    responseData = "Did not work!";
                }
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    Log.d("InputStream", e.getMessage());
                }
                // Any failure in building, sending or reading the request turns into an empty
                // result, which onPostExecute treats as a system error.
                responseData = "";
            }
            return responseData;
        }

        @Override
        public void onPostExecute(Object result) {
            // doInBackground only ever returns a String, so this cast and the ones below hold.
            super.onPostExecute((String) result);
            if (this.progressHelper != null) {
                this.progressHelper.dismiss();
            }
            // Empty means the request itself failed; non-empty text is parsed as a
            // VietnamAirlineBookingResult.
            if (result != null && !((String) result).isEmpty()) {
                String jsonResult = (String) result;
                try {
                    Object parsed = new Gson().fromJson(jsonResult, VietnamAirlineBookingResult.class);
                    VietnamAirlineBookingResult bookingResult = (VietnamAirlineBookingResult) parsed;
                    String errorCode = bookingResult.getErrorCode();
                    // Success is errorCode "00", compared case-insensitively; any other or missing
                    // code goes to the error dialogs.
                    if (errorCode != null && errorCode.equalsIgnoreCase("00")) {
                        Intent intent = new Intent(UIV3VNAEnterInformationPersonalActivity.this, UIV3VNAPaymentInformationActivity.class);
                        // The result is attached to the shared data before serializing, so the
                        // next screen receives the passengers, segments, history detail and
                        // booking result together.
                        data.setBookingResult(bookingResult);

                        intent.putExtra("data", new Gson().toJson(data));
                        // This activity is not finished, so going back from the payment screen
                        // returns here with the entered details.
                        startActivity(intent);
                    } else {
                        // A server description, when present, is shown as-is; otherwise the
                        // generic system-error string is used.
                        String errorDescription = bookingResult.getErrorDescription();
                        if (errorDescription != null) {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
                            dialog.setTitleText("Thông Báo");
                            TextView tvMessage = dialog.tvMessage;
                            if (tvMessage != null) {
                                tvMessage.setText(errorDescription);
                            }
                            dialog.btnPositive.setText(LocalizedText.get("Đồng Ý"));
                            dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, v -> { }));
                            dialog.showDialog();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(getString(R.string.text_alert_system_error));
                            dialog.btnPositive.setText(LocalizedText.get("Đồng Ý"));
                            dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, v -> { }));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {
                    // Reached when parsing or reading the result throws, including when the body
                    // parses to null and getErrorCode is called on it.
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(getString(R.string.text_alert_system_error));
                    dialog.btnPositive.setText(LocalizedText.get("Đồng Ý"));
                    dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, v -> { }));
                    dialog.showDialog();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(UIV3VNAEnterInformationPersonalActivity.this);
                dialog.setTitleText("Thông Báo");
                dialog.setMessageText(getString(R.string.text_alert_system_error));
                dialog.btnPositive.setText(LocalizedText.get("Đồng Ý"));
                dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, v -> { }));
                dialog.showDialog();
            }
        }
    }

    /**
     * Returns the first error it finds, prefixed with the group label and a 1-based index, e.g. a
     * problem with the second child gives "Trẻ em 2 :" followed by that view's message. Adults are
     * checked before children and children before infants. An empty string means every view
     * validated, and the Continue handler only proceeds on that.
     */
    public String validatePassengers() {
        if (listAdultViews.size() > 0) {
            for (int x = 0; x < listAdultViews.size(); x++) {
                listAdultViews.get(x).validate();
                // A view's validate() returns an empty string when its details are acceptable and
                // a message otherwise.
                if (!listAdultViews.get(x).validate().isEmpty()) {
                    return PaymentHelper.newBuilderFrom("Người lớn ").append(x + 1).append(" :")
                            .append(listAdultViews.get(x).validate()).toString();
                }
            }
        }
        if (listChildViews.size() > 0) {
            for (int x = 0; x < listChildViews.size(); x++) {
                listChildViews.get(x).validate();
                if (!listChildViews.get(x).validate().isEmpty()) {
                    return PaymentHelper.newBuilderFrom("Trẻ em ").append(x + 1).append(" :")
                            .append(listChildViews.get(x).validate()).toString();
                }
            }
        }

        if (listBabyViews.size() > 0) {
            for (int x = 0; x < listBabyViews.size(); x++) {
                listBabyViews.get(x).validate();
                if (!listBabyViews.get(x).validate().isEmpty()) {
                    return PaymentHelper.newBuilderFrom("Em bé ").append(x + 1).append(" :")
                            .append(listBabyViews.get(x).validate()).toString();
                }
            }
        }

        return "";
    }

    /** Told when a passenger's details change. */
    public interface InfoChangedCallback {
        void onInfoChanged();
    }
}
