/*
 * Main bus booking screen: shows the travel date (today at start, changed through an inline
 * calendar that starts at today), departure and arrival fields, and a search button that is
 * enabled only when both places are filled. On each resume, unless the "bus_destination"
 * preference is already set, it requests the city list through AppUtils.getCommon, puts two named
 * cities ahead of the rest, and inserts each row through BusServiceContentProvider. The rows carry
 * the same columns (id_city, name, name_no_sign, is_city) that the destination search screen
 * reads. The flag is saved once at least one insert succeeds, so later resumes skip the download.
 * Picks from the destination screen come back through onActivityResult under request code 1.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.text.LocalizedText;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.wallet.network.GetCommonCallback;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;

import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.controller.request.db.BusServiceContentProvider;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.BookingCity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.GetCityResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BookingBusTicketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the calendar and is hidden again as soon as a date is selected.
     */
    public LinearLayout calendarLayout;
    public CalendarView2 calendarView;
    public TextView bookingDateView;
    public TextView fromPlaceView;

    public TextView toPlaceView;

    public ImageView searchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_main_fragment);


        /**
         ** Configure back button from header
         */
        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        new LoadingDialog(this);
        bookingDateView = findViewById(R.id.bookingDateTextview);
        Date currentDate = new Date();
        // The initial label puts today's weekday text from AppUtils and the formatted date into
        // the bus_booking_date string format.
        bookingDateView.setText(String.format(getResources().getString(R.string.bus_booking_date), AppUtils.toVietnameseWeekday(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(currentDate))) + " " + AppUtils.formatDate(AppUtils.toTimestamp(currentDate))));

        AppUtils.formatDate(AppUtils.toTimestamp(currentDate));
        searchButton = findViewById(R.id.searchDestination);
        // The search button starts unclickable; onResume sets its real state from the two place
        // fields.
        searchButton.setClickable(false);
        searchButton.setOnClickListener(this);

        LinearLayout fromDestinationLayout = findViewById(R.id.fromDestinationLayout);
        LinearLayout toDestinationLayout = findViewById(R.id.toDestinationLayout);
        fromDestinationLayout.setOnClickListener(this);
        toDestinationLayout.setOnClickListener(this);
        calendarLayout = findViewById(R.id.calendarLayout);
        calendarView = calendarLayout.findViewById(R.id.calendarView);
        // Only one day can be picked, and the minimum date set below keeps days before today from
        // being chosen.
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
        CalendarView2.StateBuilder stateEditor = calendarView.state().edit();
        stateEditor.setMinimumDate(Calendar.getInstance());
        stateEditor.commit();
        calendarView.setCurrentDate(Calendar.getInstance());
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                Calendar now = Calendar.getInstance();
                // Keeps the current time of day and replaces only year, month and day;
                // date.getMonth() is passed straight to Calendar.set, which expects a zero-based
                // month.
                now.set(date.getYear(), date.getMonth(), date.getDay());
                Date resultdate = now.getTime();
                // The new text replaces the label directly, without the bus_booking_date format
                // used for the first label.
                bookingDateView.setText(AppUtils.toVietnameseWeekday(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(resultdate))) + " " + AppUtils.formatDate(AppUtils.toTimestamp(resultdate)));
                AppUtils.formatDate(AppUtils.toTimestamp(resultdate));
                if (calendarLayout.isShown()) {
                    calendarLayout.setVisibility(View.GONE);
                }
            }
        });

        RelativeLayout bookingDateLayout = findViewById(R.id.dateLayout);
        bookingDateLayout.setOnClickListener(this);

        fromPlaceView = findViewById(R.id.fromPlace);
        toPlaceView = findViewById(R.id.toPlace);
        ImageView switchDestination = findViewById(R.id.switchDestination);
        switchDestination.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference flag makes the city download run only until one run has stored rows.
        if (!SessionManager.getInstance(BookingBusTicketActivity.this).preferences.getBoolean("bus_destination")) {
            AppUtils.getCommon(new GetCommonRequest("VXR_GET_CITY", "2643", "39", "VEXERE", "", "", "1.0.6", "1", ""), BookingBusTicketActivity.this, new GetCommonCallback() {
                @Override
                public void onSuccess(GetCommonResponse getCommonResponse) {
                    try {
                        // Empty output ends the callback with nothing stored; any exception while
                        // reading the output, such as from a null response, is treated the same
                        // way.
                        if (TextUtils.isEmpty(getCommonResponse.getDataOutput())) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    try {
                        // The output string is JSON, parsed with Gson into GetCityResponse.
                        GetCityResponse getCityResponse = new Gson().fromJson(getCommonResponse.getDataOutput(), GetCityResponse.class);
                        if (getCityResponse != null) {
                            // A missing or empty city list shows the busy dialog instead of
                            // storing anything.
                            if (getCityResponse.getData() != null && getCityResponse.getData().getCities() != null && getCityResponse.getData().getCities().size() > 0) {

                                ContentResolver contentResolver = WalletApplication.getAppContext().getContentResolver();
                                // The count also serves as the _id of the next row, so ids run 0,
                                // 1, 2 and so on across both loops, cities first. It only advances
                                // on a successful insert, so after a failed insert the next row
                                // takes the same id.
                                int count = 0;

                                ArrayList<BookingCity> bookingCities = new ArrayList<>();
                                ArrayList<BookingCity> bookingDistincts = new ArrayList<>();

                                for (BookingCity bookingCity : getCityResponse.getData().getCities()) {
                                    // Only these two names are split out into the first list, so
                                    // they get the lowest ids; the search screen sorts by _id
                                    // ascending and lists them first.
                                    if (bookingCity.getName().equalsIgnoreCase("Hà Nội") || bookingCity.getName().equalsIgnoreCase("Hồ Chí Minh")) {
                                        bookingCities.add(bookingCity);
                                    } else {
                                        bookingDistincts.add(bookingCity);
                                    }
                                }

                                for (BookingCity item : bookingCities) {
                                    ContentValues values = new ContentValues();
                                    values.put("_id", "" + count);
                                    values.put("id_city", Long.valueOf(item.getId()));
                                    values.put("name", item.getName());
                                    // The search screen matches typed text against this column; it
                                    // holds the value AppUtils.removeVietnameseDiacritics gives
                                    // for the lower-cased name.
                                    values.put("name_no_sign", AppUtils.removeVietnameseDiacritics(item.getName().toLowerCase(Locale.getDefault())));
                                    values.put("is_city", true);
                                    try {
                                        contentResolver.insert(BusServiceContentProvider.CONTENT_URI, values);
                                        count++;
                                    } catch (IllegalArgumentException error) {
                                        error.printStackTrace();
                                    }
                                }


                                for (BookingCity item : bookingDistincts) {
                                    ContentValues values = new ContentValues();
                                    values.put("_id", "" + count);
                                    values.put("id_city", Long.valueOf(item.getId()));
                                    values.put("name", item.getName());
                                    values.put("name_no_sign", AppUtils.removeVietnameseDiacritics(item.getName().toLowerCase(Locale.getDefault())));
                                    values.put("is_city", true);
                                    try {
                                        contentResolver.insert(BusServiceContentProvider.CONTENT_URI, values);
                                        count++;
                                    } catch (IllegalArgumentException error) {
                                        error.printStackTrace();
                                    }
                                }

                                // The flag is saved only when at least one row went in, so a run
                                // with no successful insert is retried on the next resume.
                                if (count > 0) {
                                    SessionManager.getInstance(BookingBusTicketActivity.this).preferences.sharedPreferences.edit().putBoolean("bus_destination", true).apply();
                                }
                            } else {
                                // The dialog's button gets an EmptyCallback, so pressing it runs
                                // no further action.
                                MessageDialog messageDialog = new MessageDialog(BookingBusTicketActivity.this);
                                messageDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));
                                messageDialog.setTitle(getResources().getString(R.string.error_dialog_title));
                                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                EmptyCallback emptyCallback = new EmptyCallback();
                                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, emptyCallback));
                                messageDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        try {
                            // The log call sits in its own try, so any failure while logging is
                            // swallowed as well.
                            Log.e("-----LOI: ", e.getMessage());
                        } catch (Exception ignore) {

                        }
                    }
                }

                @Override
                public void onFailure(GetCommonResponse getCommonResponse) {
                    try {
                        String mainMessage;
                        // The message is the one mapped to the error code in
                        // ApiConstants.mainMessages; if that is empty, the server's error
                        // description; if that is empty too, the fixed busy text.
                        if (TextUtils.isEmpty(ApiConstants.mainMessages.get(getCommonResponse.getErrorCode())))
                            if (!TextUtils.isEmpty(getCommonResponse.getErrorDescription()))
                                mainMessage = getCommonResponse.getErrorDescription();
                            else
                                mainMessage = "Hệ thống đang bận, vui lòng thử lại!";
                        else
                            mainMessage = ApiConstants.mainMessages.get(getCommonResponse.getErrorCode());
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BookingBusTicketActivity.this);
                        oneButtonDialog.withTitle("Thông Báo");
                        oneButtonDialog.withMessage(mainMessage);
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        ErrorDialogCallback errorDialogCallback = new ErrorDialogCallback();
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, errorDialogCallback));
                        oneButtonDialog.display();
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onError(String s) {
                    BookingBusTicketActivity.this.requireLoginKeepState(1, false, true);
                }
            });
        }
        // When the activity comes back from the destination picker, onActivityResult runs before
        // onResume, so this check already sees the place that was just filled in.
        if (fromPlaceView.getText().equals("") || toPlaceView.getText().equals("")) {
            searchButton.setClickable(false);
            searchButton.setImageDrawable(getDrawable(R.drawable.search_disable));
        } else {
            searchButton.setClickable(true);
            searchButton.setImageDrawable(getDrawable(R.drawable.search));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 must match the code the destination picker is started with; its result
        // carries the "destinationObject" and "type" extras.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                DestinationObject dest = data.getExtras().getParcelable("destinationObject");
                String destinationType = (String) data.getExtras().getSerializable("type");

                // The type is compared case-sensitively here, so only exactly "FROM" or "TO" fills
                // a field; any other value returns without changes.
                if (destinationType.equals("FROM")) {
                    fromPlaceView.setText(dest.getName());
                } else if (destinationType.equals("TO")) {
                    toPlaceView.setText(dest.getName());
                } else {
                    return;
                }
                dest.getId();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }
}
