/*
 * Lists flights for one leg of a booking under a date strip and a sort sheet. onCreate takes the
 * booking, the first result list and the leg number from the intent. It opens the calendar on the
 * stored date for that leg, within a range from today to one year ahead, and fills the list
 * without a request. A tap on the strip goes to DateSelectListener, which writes the new date into
 * flightData and runs a FlightInfoTask; its onPostExecute swaps in a new TicketAdapter or shows a
 * dialog. The listener classes read and write dateFormat, flightData and dateListener directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.ui.passenger.PairSelectedCallback;
import app.airline.ticket.list.TicketAdapter;
import app.airline.ticket.list.TicketFilter;
import app.airline.ticket.list.TicketAdapter.FilterResultListener;
import app.ui.dialog.OneButtonDialog;
import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import app.text.LocalizedText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import app.ui.listener.ErrorCodeClickListener;

public class UIV3VNAFlightInfo extends BaseActivity {
    public TicketAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Leg being booked, 1 when the extra is absent; 1 loads the departure date and title, any
     * other value loads the return ones, while DateSelectListener acts only on 1 or 2.
     */
    public int numberBooking;
    /**
     * The pattern has a literal midnight time, so formatted values always read midnight and parsed
     * ones are midnight of their day; the date listener also reassigns this field.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
    public VietNamAirlineData flightData;
    /**
     * 0 until the sort sheet is used, then 1 for the "straight" direction and 2 for the other;
     * handed back to the sheet along with sortBy.
     */
    public int sortDirection = 0;
    /**
     * Sort column: 1 price, 2 start, 3 arrived; starts at 2.
     */
    public int sortBy = 2;
    public UIV3NavigationBar navigationBar;
    /**
     * Kept so the click listeners can reattach it after detaching or swapping the calendar's
     * listener during a reselect.
     */
    public HorizontalCalendarListener dateListener;
    /**
     * Given to every TicketAdapter so each can toggle between the empty text and the list.
     */
    public FilterResultListener emptyStateListener;
    public UIV3TextView emptyText;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_vna_flight_info);
        // Taken as now, making today the earliest selectable date.
        final Calendar minDate = Calendar.getInstance();
        navigationBar = findViewById(R.id.navigation);
        final String listData = getIntent().getStringExtra("flight_data");
        final String airlineData = getIntent().getStringExtra("data");
        numberBooking = getIntent().getIntExtra("number_booking", 1);
        // The booking comes from the "data" extra, while the first result list comes from
        // "flight_data" above.
        flightData = PaymentHelper.fromJsonAs(airlineData, VietNamAirlineData.class);
        if (numberBooking == 1) {
            navigationBar.setTittle("Chọn Chuyến Đi");
        } else {
            navigationBar.setTittle("Chọn Chuyến Về");
        }
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VNAFlightInfo.this.finish();
            }
        });
        // The first list is built from the intent extra, so opening the screen makes no request.
        final VietNameAirlineFlightInfoResult flightInfoResult = new Gson().fromJson(listData, VietNameAirlineFlightInfoResult.class);
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        final Calendar selectedDate = Calendar.getInstance();
        // If the stored date fails to parse, selectedDate keeps the current time and the calendar
        // opens on today.
        try {
            if (numberBooking == 1) {
                selectedDate.setTime(dateFormat.parse(flightData.getDepatureTime()));
            } else {
                selectedDate.setTime(dateFormat.parse(flightData.getArrivedTime()));
            }
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        final HorizontalCalendar.Builder calendarBuilder = new HorizontalCalendar.Builder(this, R.id.calendarView);
        calendarBuilder.range(minDate, maxDate);
        calendarBuilder.defaultSelectedDate(selectedDate);
        calendarBuilder.datesNumberOnScreen(6);
        final HorizontalCalendar calendarView = calendarBuilder.build();
        // Built after the calendar because it needs the calendar to reselect dates when a choice
        // is rejected.
        dateListener = new DateSelectListener(this, calendarView);
        emptyText = findViewById(R.id.text_empty);
        emptyStateListener = new FilterResultListener() {
            @Override
            public void onFilterResult(boolean hasResults) {
                // false hides the list and shows the empty text; true does the reverse.
                if (hasResults) {
                    emptyText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        calendarView.setCalendarListener(dateListener);
        adapter = new TicketAdapter(this, flightInfoResult.getFlightTicketLst(), flightData, numberBooking, emptyStateListener);
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setAdapter(adapter);
        // The list is vertical, not reversed. Later searches swap only the adapter and keep this
        // layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final RelativeLayout sortContainer = findViewById(R.id.sort_container);
        final PairSelectedCallback sortListener = new PairSelectedCallback() {
            @Override
            public void onCountSelected(final int dir, final int col) {
                // Filter key: optional "straight" prefix followed by the sort column
                String filterCriteria = "";
                // Example: dir 1 and col 1 give "straight" then "sort_price" to concatTwo; dir 2
                // and col 3 give an empty prefix and "sort_arrived". A col outside 1 to 3 leaves
                // sortBy unchanged and the key as only the prefix.
                if (dir == 1) {
                    sortDirection = 1;
                    filterCriteria = "straight";
                } else {
                    sortDirection = 2;
                }
                if (col == 1) {
                    filterCriteria = PaymentHelper.concatTwo(filterCriteria, "sort_price");
                    sortBy = 1;
                }
                if (col == 2) {
                    filterCriteria = PaymentHelper.concatTwo(filterCriteria, "sort_start");
                    sortBy = 2;
                }
                if (col == 3) {
                    filterCriteria = PaymentHelper.concatTwo(filterCriteria, "sort_arrived");
                    sortBy = 3;
                }
                // The filter runs on whatever adapter is current; after a search installs a new
                // adapter, the chosen order is not applied until the sheet is used again.
                new TicketFilter(adapter).filter(filterCriteria);
            }
        };
        sortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showFilterSheet(UIV3VNAFlightInfo.this, sortListener, sortDirection, sortBy);
            }
        });
    }

    /**
     * One flight search per instance, created and started by DateSelectListener. onPreExecute
     * shows the loading dialog, doInBackground calls the API off the main thread, and
     * onPostExecute dismisses the dialog and shows the result or an error.
     */
    public class FlightInfoTask extends AsyncTask {
        public String airline;
        public String flightCode;
        public String requestTime;
        public String departureDate;
        public String fromLocation;
        public String toLocation;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> passengers;
        /**
         * Created with the task so onPreExecute and onPostExecute show and dismiss the same
         * dialog.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3VNAFlightInfo.this);

        @Override
        public Object doInBackground(final Object[] params) {
            // The API result is treated as a JSON string by onPostExecute.
            return FenbeNoApiClient.searchFlights(airline, flightCode, requestTime, departureDate, fromLocation, toLocation, passengers);
        }

        @Override
        public void onPostExecute(final Object result) {
            super.onPostExecute((String) result);
            loadingDialog.dismiss();
            // A null or empty response skips to the generic error dialog at the end.
            if (result != null && !((String) result).isEmpty()) {
                OneButtonDialog dialog;
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast to the result type.
                    final VietNameAirlineFlightInfoResult dataObject = Primitives.wrap(VietNameAirlineFlightInfoResult.class).cast(new Gson().fromJson((String) result, VietNameAirlineFlightInfoResult.class));
                    // "00" in any letter case marks success.
                    if (dataObject.getErrorCode() != null && dataObject.getErrorCode().equalsIgnoreCase("00")) {
                        // Success with no tickets keeps the old list and asks for another date.
                        if (dataObject.getFlightTicketLst() == null || dataObject.getFlightTicketLst().isEmpty()) {
                            dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoFlightsClickListener()));
                            dialog.show();
                            return;
                        }
                        // A new adapter replaces the old one; the layout manager set in onCreate
                        // stays on the view.
                        adapter = new TicketAdapter(UIV3VNAFlightInfo.this, dataObject.getFlightTicketLst(), flightData, numberBooking, emptyStateListener);
                        recyclerView = findViewById(R.id.recycle);
                        recyclerView.setAdapter(adapter);
                        return;
                    } else if (dataObject.getErrorCode() != null) {
                        // Known codes map to their text in serviceMessages; an unknown code falls
                        // back to the generic system error.
                        final String message = (ApiConstants.serviceMessages.get(dataObject.getErrorCode()) == null) ? getString(R.string.text_alert_system_error) : ApiConstants.serviceMessages.get(dataObject.getErrorCode());
                        dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(message);
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ErrorCodeClickListener()));
                        dialog.show();
                        return;
                    } else {
                        // A response with no error code at all gets the generic message with its
                        // own button handler.
                        dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(getString(R.string.text_alert_system_error));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new MissingErrorCodeClickListener()));
                        dialog.show();
                        return;
                    }
                } catch (Exception ex) {
                    // Any exception while parsing or building the dialogs above ends here with the
                    // generic message.
                    dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(getString(R.string.text_alert_system_error));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ParseErrorClickListener()));
                    dialog.show();
                    return;
                }
            }
            // Reached only for a null or empty response, since every other branch returns.
            final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(getString(R.string.text_alert_system_error));
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyResponseClickListener()));
            dialog.show();
        }

        /**
         * Only stores the request values; doInBackground reads them.
         */
        public FlightInfoTask(final String airline, final String flightCode, final String requestTime, final String departureDate, final String fromLocation, final String toLocation, final ArrayList<VietNamAirlineDoiTuongKhachHang> passengers) {
            this.airline = airline;
            this.flightCode = flightCode;
            this.requestTime = requestTime;
            this.departureDate = departureDate;
            this.fromLocation = fromLocation;
            this.toLocation = toLocation;
            this.passengers = passengers;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts.
            loadingDialog.show();
        }
    }
}
