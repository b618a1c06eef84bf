/*
 * Runs the train-ticket search screen: a two-tab pager with the round-trip fragment on page 0 and
 * the one-way fragment on page 1, plus departure and arrival station pickers. onCreate builds the
 * tabs and the message dialog, starts StationLoadTask to fill the shared ApiConstants.stationList,
 * and restores a saved search when the intent carries "search_train_data". Stations are chosen in
 * BookingTrainSearchStationActivity under request code 1. onActivityResult copies each choice into
 * the activity's searchTrain and into the searchTrain of both fragments, then calls
 * updateContinueState on each. Picking a departure while no arrival is set opens the picker again
 * straight away for the arrival.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DataStation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.RequestContent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.train.booking.ui.OneWayBookingFragment;
import app.train.booking.ui.RoundTripBookingFragment;
import app.util.PaymentHelper;

import java.util.List;

public class BookingTrainTicketActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by StationLoadTask when it logs the reply and any exceptions.
     */
    public final static String TAG8 = BookingTrainTicketActivity.class.getName();

    public ViewPager viewPager;
    public SmartTabLayout tabLayout;

    public FragmentPagerItemAdapter pagerAdapter;
    public Station fromStation;
    public Station toStation;
    /**
     * The order of pages.add in onCreate fixes page 0 as round trip and page 1 as one-way, and
     * onActivityResult relies on that when it casts the results of getPage.
     */
    public FragmentPagerItem roundTripTab, oneWayTab;
    public MessageDialog dialog;
    public LinearLayout fromLayout;
    public LinearLayout toLayout;
    public LinearLayout fromSelectedLayout;
    public LinearLayout fromNotSelectedLayout;
    public LinearLayout toSelectedLayout;
    public LinearLayout toNotSelectedLayout;

    /**
     * Search state owned by the activity, separate from each fragment's own searchTrain. It is
     * filled from picked stations and from saved-search data, and it also receives the
     * customer-type list from the station load.
     */
    public SearchTrain searchTrain = new SearchTrain();

    /**
     * The last station returned by the picker, whichever end of the trip it was for.
     */
    public Station selectedStation;


    public TextView fromPlaceView;
    public TextView toPlaceView;


    /**
     * Set to true only when onCreate restores a search from "search_train_data". onBackPressed
     * then opens the home screen in a fresh task.
     */
    public boolean fromSavedSearch = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code passed to startActivityForResult for the station picker.
        // Results with any other code, or not RESULT_OK, are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                selectedStation = (Station) data.getExtras().getSerializable("station");
                // The picker echoes back the "type" extra it was given. Only "FROM" and "TO" are
                // handled; any other value leaves every field unchanged.
                String type = (String) data.getExtras().getSerializable("type");

                RoundTripBookingFragment roundTripTicketSearchFragment = null;
                OneWayBookingFragment oneWayBookingFragment = null;
                if (type.equals("FROM")) {
                    fromStation = selectedStation;
                    fromPlaceView.setText(fromStation.getTenGa());
                    selectedStation.getId();
                    String stationId = selectedStation.getMaGa();
                    // The station code goes to setStartStation and the name to setTenGaDi; the
                    // same pairing is used everywhere a departure is applied.
                    searchTrain.setStartStation(stationId);
                    searchTrain.setTenGaDi(selectedStation.getTenGa());
                    fromSelectedLayout.setVisibility(View.VISIBLE);
                    fromNotSelectedLayout.setVisibility(View.GONE);


                    // Both fragments are updated so that switching tabs keeps the same stations.
                    // updateContinueState is called on each fragment only after its station fields
                    // are set.
                    roundTripTicketSearchFragment = (RoundTripBookingFragment) pagerAdapter.getPage(0);
                    roundTripTicketSearchFragment.startStation = fromStation;
                    // fromStation has just been assigned from the result, so the branch that
                    // clears to "" runs only if the picker returned no station.
                    if (fromStation != null) {
                        roundTripTicketSearchFragment.searchTrain.setStartStation(fromStation.getMaGa());
                        roundTripTicketSearchFragment.searchTrain.setTenGaDi(fromStation.getTenGa());
                    } else {
                        roundTripTicketSearchFragment.searchTrain.setStartStation("");
                        roundTripTicketSearchFragment.searchTrain.setTenGaDi("");
                    }
                    roundTripTicketSearchFragment.updateContinueState();

                    oneWayBookingFragment = (OneWayBookingFragment) pagerAdapter.getPage(1);
                    oneWayBookingFragment.startStation = fromStation;
                    if (fromStation != null) {
                        oneWayBookingFragment.searchTrain.setStartStation(fromStation.getMaGa());
                        oneWayBookingFragment.searchTrain.setTenGaDi(fromStation.getTenGa());

                    } else {
                        oneWayBookingFragment.searchTrain.setStartStation("");
                        oneWayBookingFragment.searchTrain.setTenGaDi("");
                    }
                    oneWayBookingFragment.updateContinueState();


                    // Go straight on to picking the destination if none is chosen yet
                    if (toStation == null) {
                        Intent intent = new Intent(BookingTrainTicketActivity.this, BookingTrainSearchStationActivity.class);
                        intent.putExtra("search_tittle", "Chọn ga đến");
                        intent.putExtra("type", "TO");
                        startActivityForResult(intent, 1);
                    }
                } else if (type.equals("TO")) {
                    // Mirrors the departure branch for the arrival station, using setEndStation
                    // and setTenGaDen. This branch never reopens the picker.
                    toStation = selectedStation;
                    toPlaceView.setText(toStation.getTenGa());
                    selectedStation.getId();
                    toSelectedLayout.setVisibility(View.VISIBLE);
                    toNotSelectedLayout.setVisibility(View.GONE);

                    String stationId = selectedStation.getMaGa();
                    searchTrain.setEndStation(stationId);
                    searchTrain.setTenGaDen(selectedStation.getTenGa());

                    roundTripTicketSearchFragment = (RoundTripBookingFragment) pagerAdapter.getPage(0);
                    roundTripTicketSearchFragment.endStation = toStation;
                    if (toStation != null) {
                        roundTripTicketSearchFragment.searchTrain.setEndStation(toStation.getMaGa());
                        roundTripTicketSearchFragment.searchTrain.setTenGaDen(toStation.getTenGa());
                    } else {
                        roundTripTicketSearchFragment.searchTrain.setEndStation("");
                        roundTripTicketSearchFragment.searchTrain.setTenGaDen("");
                    }
                    roundTripTicketSearchFragment.updateContinueState();

                    oneWayBookingFragment = (OneWayBookingFragment) pagerAdapter.getPage(1);
                    oneWayBookingFragment.endStation = toStation;
                    if (toStation != null) {
                        oneWayBookingFragment.searchTrain.setEndStation(toStation.getMaGa());
                        oneWayBookingFragment.searchTrain.setTenGaDen(toStation.getTenGa());
                    } else {
                        oneWayBookingFragment.searchTrain.setEndStation("");
                        oneWayBookingFragment.searchTrain.setTenGaDen("");
                    }
                    oneWayBookingFragment.updateContinueState();

                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_train_main_fragment);
        // The bold font is loaded from assets and applied to both tab titles once the tabs exist.
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        ImageView backButton = findViewById(R.id.ivBack);
        // The saved-search JSON is read here but applied at the end of onCreate, after the station
        // views it fills have been looked up.
        String sharedSearchTrainData = null;
        Intent intent = getIntent();
        if (intent != null) {
            sharedSearchTrainData = intent.getStringExtra("search_train_data");
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // One empty Bundle is shared as the arguments of both tabs.
        Bundle args =
                new Bundle();

        viewPager =
                findViewById(R.id.tag_top_viewpager);

        tabLayout =
                findViewById(R.id.tag_top_viewpagertab);


        FragmentPagerItems pages = new FragmentPagerItems(BookingTrainTicketActivity.this);


        roundTripTab =
                FragmentPagerItem.of("KHỨ HỒI", 1.0f, RoundTripBookingFragment.class, args);
        oneWayTab =
                FragmentPagerItem.of("MỘT CHIỀU", 1.0f, OneWayBookingFragment.class, args);

        pages.add(roundTripTab);
        pages.add(oneWayTab);


        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager before setViewPager because the tab strip builds its
        // tabs from the pager's adapter. The getTabAt calls below depend on those tabs already
        // existing.
        tabLayout.setViewPager(viewPager);

        ((TextView) tabLayout.getTabAt(0)).setTypeface(tf);
        ((TextView) tabLayout.getTabAt(1)).setTypeface(tf);


        ImageView switchBtn = findViewById(R.id.switchDestination);
        switchBtn.setOnClickListener(this);


        // A single MessageDialog is reused for every busy message from the station load; only its
        // message text changes between shows.
        dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));

        if (dialog.titleView != null) {
            dialog.titleView.setText("Thông Báo");
        }
        // DialogCloseCallback.onAction has an empty body, so the callback adds no action of its
        // own to the button's listener.
        ActionCallback dialogCloseCallback = new DialogCloseCallback();
        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, dialogCloseCallback));

        Gson parser = new Gson();
        // RequestContent is serialized to JSON and stored as a string inside
        // TrainBookingInfoRequest, which is serialized again. The service therefore receives JSON
        // nested inside a JSON string field, with the action "GetDanhMuc" and an id built from
        // "acme-".
        String timestamp = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
        RequestContent requestContent = new RequestContent(timestamp, "1.0", "1.0", "Android");
        TrainBookingInfoRequest request = new TrainBookingInfoRequest(PaymentHelper.uuidWithSuffix(PaymentHelper.builderOf("acme-"), ""), "GetDanhMuc", parser.toJson(requestContent), "VNR", "TICKET_TRAIN");
        StationLoadTask stationLoadTask = new StationLoadTask(parser.toJson(request));
        // The task takes no parameters, so an empty array is passed. Its onPostExecute runs on the
        // main thread after onCreate returns.
        stationLoadTask.execute(new String[0]);


        fromPlaceView = findViewById(R.id.fromPlace);
        toPlaceView = findViewById(R.id.toPlace);
        fromLayout = findViewById(R.id.fromDestinationLayout);
        toLayout = findViewById(R.id.toDestinationLayout);
        fromSelectedLayout = findViewById(R.id.lnFromSelected);
        fromNotSelectedLayout = findViewById(R.id.lnFromNotSelected);
        toNotSelectedLayout = findViewById(R.id.lnToNotSelected);
        toSelectedLayout = findViewById(R.id.lnToSelected);
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        // By default the search is marked with setChieuDi(true) and the pager opens on page 1, the
        // one-way tab. A restored search below may switch the pager to page 0.
        searchTrain.setChieuDi(true);
        viewPager.setCurrentItem(1);

        if (sharedSearchTrainData != null) {
            fromSavedSearch = true;
            // Only station codes, names and the two info fields are copied from the saved search.
            // fromStation and toStation are rebuilt as new Station objects holding just a code and
            // a name. Example: a saved search whose isOneWay() is true stays on page 1; otherwise
            // page 0 is shown.
            SearchTrain searchTrainFromShared = PaymentHelper.parseJson(sharedSearchTrainData, SearchTrain.class);

            searchTrain.setTenGaDi(searchTrainFromShared.getTenGaDi());
            searchTrain.setTenGaDen(searchTrainFromShared.getTenGaDen());
            searchTrain.setStartStation(searchTrainFromShared.getStartStation());
            searchTrain.setEndStation(searchTrainFromShared.getEndStation());
            searchTrain.setVimoOneWayInfo(searchTrainFromShared.getVimoOneWayInfo());
            searchTrain.setVimoRoundTripInfo(searchTrainFromShared.getVimoRoundTripInfo());

            fromStation = new Station();
            fromStation.setMaGa(searchTrain.getStartStation());
            fromStation.setTenGa(searchTrain.getTenGaDi());

            toStation = new Station();
            toStation.setMaGa(searchTrain.getEndStation());
            toStation.setTenGa(searchTrain.getTenGaDen());

            fromPlaceView.setText(fromStation.getTenGa());
            toPlaceView.setText(toStation.getTenGa());
            fromSelectedLayout.setVisibility(View.VISIBLE);
            fromNotSelectedLayout.setVisibility(View.GONE);
            toSelectedLayout.setVisibility(View.VISIBLE);
            toNotSelectedLayout.setVisibility(View.GONE);
            if (searchTrainFromShared.isOneWay()) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For a restored search, the home screen is started with NEW_TASK and CLEAR_TASK, so it
        // becomes the root of a fresh task instead of returning to the previous back stack.
        if (fromSavedSearch) {
            Intent intent = new Intent(BookingTrainTicketActivity.this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();

    }

    /**
     * onPreExecute shows the loading dialog on the main thread. doInBackground makes the blocking
     * catalogue call off the main thread. onPostExecute dismisses the dialog and parses the reply
     * back on the main thread, where it may touch views and the shared station list.
     */
    public class StationLoadTask extends AsyncTask {


        public String requestJson;

        public final LoadingDialog loadingDialog;

        public StationLoadTask(String requestJson) {
            this.loadingDialog = new LoadingDialog(BookingTrainTicketActivity.this);
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            String meCodeNotSavedYet;

            // The raw reply string is returned unparsed, and onPostExecute decides how to treat
            // it. The "VIMO", "54" and "" arguments are passed exactly as given.
            meCodeNotSavedYet = FenbeNoApiClient.inquireBillForMnp(requestJson, "VIMO", "54", "");
            PaymentHelper.logCodedConcat("------OUT = ", meCodeNotSavedYet, TAG8, Log.DEBUG);
            return meCodeNotSavedYet;

        }

        @Override
        public void onPostExecute(Object result) {
            String inputString = (String) result;
            // The loading dialog is dismissed before any parsing, so it closes on every path,
            // including exceptions.
            loadingDialog.dismiss();
            ListStations listStations = null;
            DataStation dataStation = null;
            // The reply is parsed in three layers: the outer response, then its options string
            // into ListStations, then that object's data string into DataStation. Only response
            // code "00" with non-empty options and data reaches the station list; other codes or
            // empty fields end without any message.
            if (inputString != null && !"".equalsIgnoreCase(inputString)) {
                try {
                    Gson parser = new Gson();
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = parser.fromJson(inputString, InquirePartnerElectricResponse.class);
                    // Gson yields null here when the body is, for example, the JSON literal null.
                    // That case shows the same busy message as an empty reply.
                    if (inquirePartnerElectricResponse == null) {
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.show();
                    } else {
                        if (inquirePartnerElectricResponse.getResponseCode() != null) {
                            if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {

                                if (inquirePartnerElectricResponse.getOptions() != null && !"".equalsIgnoreCase(inquirePartnerElectricResponse.getOptions())) {
                                    listStations = parser.fromJson(inquirePartnerElectricResponse.getOptions(), ListStations.class);
                                }
                                if (listStations != null) {
                                    if (listStations.getData() != null && !"".equalsIgnoreCase(listStations.getData())) {
                                        dataStation = parser.fromJson(listStations.getData(), DataStation.class);
                                        List<Station> listGaBacNam = dataStation.getListGaBacNam();
                                        searchTrain.setDoiTuongKHArrayList(dataStation.getListDoiTuongKH());
                                        // The shared list is cleared and refilled in place, so
                                        // every holder of ApiConstants.stationList sees the new
                                        // catalogue. Example: a reply with 3 north-south stations
                                        // leaves exactly those 3 in the list. The search activity
                                        // copies the list when it opens.
                                        ApiConstants.stationList.clear();
                                        for (Station ga : listGaBacNam) {
                                            ApiConstants.stationList.add(ga);
                                        }

                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the list is only logged; no message
                    // is shown to the user.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf(" exception = "), TAG8, Log.DEBUG);
                }

            } else {
                // A null or empty reply shows the busy message.
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
            }
        }
    }
}
