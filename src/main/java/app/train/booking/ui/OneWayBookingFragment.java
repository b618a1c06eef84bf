/*
 * Collects a one-way train search (stations, departure date and passenger count) into the
 * SearchTrain held by the host BookingTrainTicketActivity. onCreate takes that object from the
 * activity. onCreateView restores the date and count it already holds and wires the date picker.
 * updateContinueState copies the fields into it and sets the continue button's background. The
 * picker reports back through a callback placed in DateRangeSheetFragment's static fields, which
 * refreshes the label and re-runs the check; a passenger count counts as valid only from 1 to 4.
 */
package app.train.booking.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivityDetailTickets;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import androidx.core.content.ContextCompat;
import app.util2.AppUtils;

public class OneWayBookingFragment extends Fragment implements View.OnClickListener {

    /**
     * Same object as the activity's searchTrain, so every setter here changes the search the
     * activity holds; it is assigned in onCreate, before the view is built.
     */
    public SearchTrain searchTrain;
    public Button continueButton;
    public TextView startDateView;
    /**
     * dd/MM/yyyy text of startDate, reformatted each time startDate is set.
     */
    public String startDateText;
    /**
     * Null until filled; while either station is null updateContinueState keeps the disabled
     * background.
     */
    public Station startStation;
    public Station endStation;
    public Calendar startDate;
    /**
     * Loaded from the one-way info in onCreateView; only 1 to 4 lets the search continue.
     */
    public int passengerCount = 0;
    public ImageView minusButton;
    public ImageView plusButton;
    public CustomTextView adultCountView;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Picker most recently shown from the start-date row.
     */
    public DateRangeSheetFragment datePicker;
    final DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Builds the label from the Vietnamese weekday name of startDate, a comma and space, then
     * startDateText. startDate must be non-null. This version does not re-run updateContinueState,
     * so callers run it themselves.
     */
    public final void refreshDateLabel() {
        startDateView.setText(AppUtils.toVietnameseWeekday(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(startDate.getTime()))) + ", " + startDateText);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the search one-way, then checks stations, date and count in that order. Each passing
     * value is written into searchTrain before the next check, so a later failure still leaves
     * earlier values stored. For example, with both stations and a date, a count of 3 stores 3 and
     * sets the active background; a count of 0 or 5 stores the date but not the count and shows
     * the disabled background. Only the background changes, not clickability.
     */
    public boolean updateContinueState() {
        searchTrain.setOneWay(true);
        if (startStation == null || endStation == null) {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            return false;
        }
        searchTrain.setStartStation(startStation.getMaGa());
        searchTrain.setTenGaDi(startStation.getTenGa());
        searchTrain.setEndStation(endStation.getMaGa());
        searchTrain.setTenGaDen(endStation.getTenGa());
        if (startDate != null) {
            searchTrain.setStartDate1(startDate);

            // The date also goes into the one-way info, which is where onCreateView reads it back
            // from.
            searchTrain.getVimoOneWayInfo().setStartDate(startDate);
            if (passengerCount > 0 && passengerCount <= 4) {
                searchTrain.setNumberPassenger(passengerCount);
                searchTrain.getVimoOneWayInfo().setNumberPassenger(passengerCount);
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                return true;
            } else {
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                return false;
            }
        } else {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Map<String, String> keys = new HashMap<>();
        keys.put("username", sharedPref.getString("username", null));
        keys.put("userid", sharedPref.getString("userid", null));
        keys.put("email", sharedPref.getString("email", null));
        keys.put("password", sharedPref.getString("password", null));
        keys.put("walletid", sharedPref.getString("walletid", null));
        keys.put("availableBalance", sharedPref.getString("availableBalance", null));
        keys.put("token", sharedPref.getString("token", null));
        keys.put("phone", sharedPref.getString("phone", null));

        String username = keys.get("username");
        String userId = keys.get("userid");
        String email = keys.get("email");
        String phone = keys.get("phone");
        // The cast needs the host to be BookingTrainTicketActivity; any other activity throws
        // ClassCastException here.
        searchTrain = ((BookingTrainTicketActivity) getActivity()).searchTrain;

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Reuses the round-trip layout; the end-date row is hidden below so only the start date
        // shows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.booking_train_round_trip_fragment, container, false);
        startDateView = view.findViewById(R.id.tvStartDate);
        TextView endDateView = view.findViewById(R.id.tvEndDate);
        LinearLayout lnStartDate = view.findViewById(R.id.lnStartDate);
        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callback for a chosen date: it stores the date and formats its text, then
                // refreshes the label before re-checking, so label and stored search match.
                DateRangeSheetFragment.DateRangeHolder holder = new DateRangeSheetFragment.DateRangeHolder() {
                    @Override
                    public void onDateSelected(Calendar date) {
                        startDate = date;
                        startDateText = dateFormat.format(startDate.getTime());
                        refreshDateLabel();
                        updateContinueState();
                    }
                };
                // Static fields carry the current date, null on first use, and the callback; they
                // are set before the fragment is created and shown, and each opening overwrites
                // them.
                DateRangeSheetFragment.selectedDate = startDate;

                DateRangeSheetFragment.pendingSelection = holder;
                datePicker = new DateRangeSheetFragment();
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });
        LinearLayout lnEndDate = view.findViewById(R.id.lnEndDate);
        lnEndDate.setVisibility(View.GONE);

        continueButton = view.findViewById(R.id.continue_button);
        // Continue, minus and plus clicks all go to this fragment's onClick.
        continueButton.setOnClickListener(this);
        continueButton.setClickable(true);
        minusButton = view.findViewById(R.id.minusAdult);
        minusButton.setOnClickListener(this);
        plusButton = view.findViewById(R.id.addAdult);
        plusButton.setOnClickListener(this);
        adultCountView = view.findViewById(R.id.numberAdult);
        // Starts from the count already in the one-way info, so a count stored earlier is shown
        // again.
        passengerCount = searchTrain.getVimoOneWayInfo().getNumberPassenger();
        // A stored date only refreshes the label here; the continue check runs only in the
        // saved-search branch below.
        if (searchTrain.getVimoOneWayInfo().getStartDate() != null) {
            startDate = searchTrain.getVimoOneWayInfo().getStartDate();

            startDateText = dateFormat.format(startDate.getTime());
            refreshDateLabel();
        }
        // For a saved search, stations are rebuilt from the names and codes already in
        // searchTrain; the check then writes everything back and sets the button.
        if (((BookingTrainTicketActivity) getActivity()).fromSavedSearch) {
            startStation = new Station();
            startStation.setTenGa(searchTrain.getTenGaDi());
            startStation.setMaGa(searchTrain.getStartStation());
            endStation = new Station();
            endStation.setTenGa(searchTrain.getTenGaDen());
            endStation.setMaGa(searchTrain.getEndStation());
            updateContinueState();
        }
        // Concatenating with "" turns the int into text; setText with a bare int would be read as
        // a string resource id.
        adultCountView.setText("" + passengerCount);

        // Minus is greyed at 0 or below and plus at 4 or above, matching the 1-to-4 range; a count
        // of 4 gives a black minus and a grey plus.
        if (passengerCount <= 0) {
            minusButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            minusButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (passengerCount >= 4) {
            plusButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            plusButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        view.findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide opens the ticket detail activity with IS_PDF set to false.
                Intent intent = new Intent(getContext(), BookingTrainActivityDetailTickets.class);
                intent.putExtra("IS_PDF", false);
                startActivity(intent);
            }
        });
        return view;
    }


}
