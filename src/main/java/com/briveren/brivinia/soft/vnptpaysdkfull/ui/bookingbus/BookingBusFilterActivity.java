/*
 * Builds four multi-select filter lists (bus company, departure point, arrival point, vehicle
 * type) from the route search results shared in ApiConstants.searchRouteData. Each list shows the
 * distinct values found across the routes, and the back button returns the four selection lists as
 * extras with RESULT_OK. onDestroy clears the shared search data, so it must be set again before
 * this screen is opened the next time.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.route.RouteFilterAdapter;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * handle filter list Route
 */
public class BookingBusFilterActivity extends BaseActivity {

    public ListView brandListView;
    public ListView departureListView;
    public ListView arrivalListView;
    public ListView busTypeListView;

    public List<String> brands;
    public List<String> departures;
    public List<String> arrivals;
    public List<String> busTypes;

    /**
     * These lists are handed to the adapters and returned unchanged in the result, so they carry
     * whatever the adapters put into them.
     */
    public ArrayList<String> selectedBrands;
    public ArrayList<String> selectedDepartures;
    public ArrayList<String> selectedArrivals;
    public ArrayList<String> selectedBusTypes;

    /**
     * Static, so every instance shares it. It is reassigned in each onCreate.
     */
    public static List<SearchRouteData> routes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_filter_fragment);

        new LoadingDialog(this);

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is returned only through this button, under the keys brandSelected,
                // departSelected, arrivalSelected and busTypeSelected.
                Intent intent = new Intent();
                intent.putExtra("brandSelected", selectedBrands);
                intent.putExtra("departSelected", selectedDepartures);
                intent.putExtra("arrivalSelected", selectedArrivals);
                intent.putExtra("busTypeSelected", selectedBusTypes);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        // The routes are copied before onDestroy nulls the shared field. With no shared data, all
        // four lists stay empty.
        routes = new ArrayList<>();
        if (ApiConstants.searchRouteData != null)
            routes.addAll(ApiConstants.searchRouteData);

        brands = new ArrayList<>();
        departures = new ArrayList<>();
        arrivals = new ArrayList<>();
        busTypes = new ArrayList<>();

        selectedBrands = new ArrayList<>();
        selectedDepartures = new ArrayList<>();
        selectedArrivals = new ArrayList<>();
        selectedBusTypes = new ArrayList<>();
        if (routes != null) {
            // Each value is added the first time it is seen, which keeps encounter order. For
            // example, routes A→B and A→C give departures [A] and arrivals [B, C].
            for (SearchRouteData routeTemp : routes) {
                if (!brands.contains(routeTemp.getCompany().getName()))
                    brands.add(routeTemp.getCompany().getName());
                if (!departures.contains(routeTemp.getRoute().getFrom().getName()))
                    departures.add(routeTemp.getRoute().getFrom().getName());
                if (!arrivals.contains(routeTemp.getRoute().getTo().getName()))
                    arrivals.add(routeTemp.getRoute().getTo().getName());
                // The vehicle type is taken from each route's schedule at index 0 only.
                if (!busTypes.contains(((Schedule) PaymentHelper.getScheduleAt(routeTemp, 0)).getVehicleType()))
                    busTypes.add(((Schedule) PaymentHelper.getScheduleAt(routeTemp, 0)).getVehicleType());
            }//for
            brandListView = findViewById(R.id.brandListView);
            // Each adapter gets the full option list and the matching selection list.
            RouteFilterAdapter brandAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, brands, selectedBrands);
            brandListView.setAdapter(brandAdapter);
            departureListView = findViewById(R.id.departureListView);
            RouteFilterAdapter departureAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, departures, selectedDepartures);
            departureListView.setAdapter(departureAdapter);
            arrivalListView = findViewById(R.id.arrivalListView);
            RouteFilterAdapter arrivalAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, arrivals, selectedArrivals);
            arrivalListView.setAdapter(arrivalAdapter);
            busTypeListView = findViewById(R.id.busTypeListView);
            RouteFilterAdapter busTypeAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, busTypes, selectedBusTypes);
            busTypeListView.setAdapter(busTypeAdapter);
            // The lists are sized only after all four adapters are attached.
            Utility.setListViewHeight(brandListView);
            Utility.setListViewHeight(departureListView);
            Utility.setListViewHeight(arrivalListView);
            Utility.setListViewHeight(busTypeListView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared search data is cleared on every destroy, including configuration changes, so
        // a recreated instance finds it null.
        ApiConstants.searchRouteData = null;
    }
}
