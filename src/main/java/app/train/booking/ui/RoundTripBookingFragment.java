/*
 * Collects a round-trip train search (stations, outbound and return dates, passenger count) into
 * the SearchTrain held by the host BookingTrainTicketActivity. Both date rows open the same
 * BillConfirmFragment range picker, which is given the tab, the current dates and a callback
 * through its static fields. The callback stores both dates and calls refreshDateLabels, which
 * rewrites both labels and re-runs updateContinueState. That check marks the search as not
 * one-way, copies stations, dates and count into searchTrain and sets the continue button's
 * background. It passes only with both dates set and 1 to 4 passengers.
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

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivityDetailTickets;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.CustomButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import androidx.core.content.ContextCompat;
import app.util2.AppUtils;

public class RoundTripBookingFragment extends Fragment implements View.OnClickListener {

    /**
     * Same object as the activity's searchTrain; assigned in onCreate, so writes here change the
     * activity's search.
     */
    public SearchTrain searchTrain;
    /**
     * Null until set; either one null keeps the disabled background.
     */
    public Station startStation;
    public Station endStation;
    public Button continueButton;
    public TextView startDateView;
    public TextView endDateView;
    public String startDateText;
    public String endDateText;
    /**
     * Both dates must be non-null before refreshDateLabels runs, since it formats both.
     */
    public Calendar startDate;
    public Calendar endDate;
    public ImageView minusButton;
    public ImageView plusButton;
    public TextView adultCountView;
    /**
     * Loaded from the round-trip info in onCreateView; 1 to 4 is the range that lets the search
     * continue.
     */
    public int passengerCount;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Picker most recently shown; the confirm callback dismisses it through this field.
     */
    public BillConfirmFragment datePicker;
    final DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Looked up by the same id as continueButton, so both fields refer to one view.
     */
    public CustomButton submitButton;

    /**
     * Each label is the Vietnamese weekday name, a comma and space, then the dd/MM/yyyy text. It
     * ends by re-running updateContinueState, so the button follows the new dates.
     */
    public final void refreshDateLabels() {
        startDateView.setText(AppUtils.toVietnameseWeekday(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(startDate.getTime()))) + ", " + startDateText);
        endDateView.setText(AppUtils.toVietnameseWeekday(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(endDate.getTime()))) + ", " + endDateText);
        updateContinueState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks stations, then both dates, then the count; each passing stage is written to
     * searchTrain before the next test. For example, with stations and dates set, a count of 2
     * stores 2 in both places and sets the active background. A count of 0 stores the dates but
     * leaves the disabled background. A missing return date stores only the stations.
     */
    public boolean updateContinueState() {
        searchTrain.setOneWay(false);
        if (startStation == null || endStation == null) {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            return false;
        }
        searchTrain.setStartStation(startStation.getMaGa());
        searchTrain.setTenGaDi(startStation.getTenGa());
        searchTrain.setEndStation(endStation.getMaGa());
        searchTrain.setTenGaDen(endStation.getTenGa());
        if (startDate != null && endDate != null) {
            searchTrain.setStartDate1(startDate);
            searchTrain.setStartDate2(endDate);
            // The dates also go into the round-trip info, where onCreateView reads them back.
            searchTrain.getVimoRoundTripInfo().setStartDate1(startDate);
            searchTrain.getVimoRoundTripInfo().setStartDate2(endDate);
            if (passengerCount > 0 && passengerCount <= 4) {
                searchTrain.setNumberPassenger(passengerCount);
                searchTrain.getVimoRoundTripInfo().setNumberPassenger(passengerCount);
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
        // ClassCastException.
        searchTrain = ((BookingTrainTicketActivity) getActivity()).searchTrain;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Same layout as the one-way screen, but here both date rows stay visible.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.booking_train_round_trip_fragment, container, false);
        startDateView = view.findViewById(R.id.tvStartDate);
        endDateView = view.findViewById(R.id.tvEndDate);
        LinearLayout lnStartDate = view.findViewById(R.id.lnStartDate);
        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callback for a confirmed range. It first dismisses the picker, dropping any
                // exception from that call, then stores and formats both dates and refreshes both
                // labels.
                BillConfirmFragment.OnRangeConfirmListener holder = new BillConfirmFragment.OnRangeConfirmListener() {
                    @Override
                    public void onRangeConfirmed(Calendar startDate2, Calendar endDate2) {
                        try {
                            datePicker.dismiss();
                        } catch (Exception i) {

                        }
                        startDate = startDate2;
                        endDate = endDate2;
                        startDateText = dateFormat.format(startDate.getTime());
                        endDateText = dateFormat.format(endDate.getTime());
                        refreshDateLabels();
                    }
                };
                // selectedTab is 0 from the start row and 1 from the end row. The current dates
                // (null on first use) and the callback go into static fields before the fragment
                // is created, and each opening overwrites them.
                BillConfirmFragment.selectedTab = 0;
                BillConfirmFragment.startCalendar = startDate;
                BillConfirmFragment.endCalendar = endDate;
                BillConfirmFragment.confirmListener = holder;
                // Assigned before show so the callback's dismiss reaches this instance.
                datePicker = new BillConfirmFragment();
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });
        LinearLayout lnEndDate = view.findViewById(R.id.lnEndDate);
        lnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start-row callback; it takes both dates, so either row updates both.
                BillConfirmFragment.OnRangeConfirmListener holder = new BillConfirmFragment.OnRangeConfirmListener() {
                    @Override
                    public void onRangeConfirmed(Calendar startDate2, Calendar endDate2) {
                        try {
                            datePicker.dismiss();
                        } catch (Exception i) {

                        }
                        startDate = startDate2;
                        endDate = endDate2;
                        startDateText = dateFormat.format(startDate.getTime());
                        endDateText = dateFormat.format(endDate.getTime());
                        refreshDateLabels();
                    }
                };
                // Only the tab value differs from the start row.
                BillConfirmFragment.selectedTab = 1;
                BillConfirmFragment.startCalendar = startDate;
                BillConfirmFragment.endCalendar = endDate;
                BillConfirmFragment.confirmListener = holder;
                datePicker = new BillConfirmFragment();
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });
        continueButton = view.findViewById(R.id.continue_button);
        // Made non-clickable here, but submitButton below is the same view and is made clickable
        // again, so that later call wins.
        continueButton.setClickable(false);
        plusButton = view.findViewById(R.id.addAdult);
        minusButton = view.findViewById(R.id.minusAdult);
        adultCountView = view.findViewById(R.id.numberAdult);
        // Starts from the count already stored in the round-trip info.
        passengerCount = searchTrain.getVimoRoundTripInfo().getNumberPassenger();
        // A stored start date is only formatted here; labels are refreshed only when a return date
        // is stored too, because refreshDateLabels formats both.
        if (searchTrain.getVimoRoundTripInfo().getStartDate1() != null) {
            startDate = searchTrain.getVimoRoundTripInfo().getStartDate1();

            startDateText = dateFormat.format(startDate.getTime());
        }
        if (searchTrain.getVimoRoundTripInfo().getStartDate2() != null) {
            endDate = searchTrain.getVimoRoundTripInfo().getStartDate2();
            endDateText = dateFormat.format(endDate.getTime());
            refreshDateLabels();
            // refreshDateLabels has already run this check once. Both runs come before the
            // saved-search branch sets the stations, so with null stations they only mark the
            // search round-trip and disable the button.
            updateContinueState();
        }
        // For a saved search, stations are rebuilt from the names and codes in searchTrain; the
        // check then writes everything back and sets the button.
        if (((BookingTrainTicketActivity) getActivity()).fromSavedSearch) {
            startStation = new Station();
            startStation.setTenGa(searchTrain.getTenGaDi());
            startStation.setMaGa(searchTrain.getStartStation());
            endStation = new Station();
            endStation.setTenGa(searchTrain.getTenGaDen());
            endStation.setMaGa(searchTrain.getEndStation());
            updateContinueState();
        }
        // Concatenating with "" makes the count text; a bare int would be read as a string
        // resource id.
        adultCountView.setText("" + passengerCount);
        submitButton = view.findViewById(R.id.continue_button);
        submitButton.setClickable(true);
        // Plus, minus and submit clicks all go to this fragment's onClick.
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Minus is greyed at 0 or below and plus at 4 or above; a count of 0 gives a grey minus
        // and a black plus.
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

    @Override
    public void onResume() {
        super.onResume();
    }
}
