/*
 * Lets the user pick a flight destination from a sectioned list and returns the choice to the
 * activity that started it. onCreate loads the (label, destinations) pairs from
 * FlightServiceCommon, shows them through FlightDestinationAdapter with a pinned header view, and
 * keeps the 'type' extra. Each change to the search text runs a FlightDestinationFilter over that
 * same adapter. Tapping a row puts the chosen destination and the saved 'type' string into the
 * result intent, sets RESULT_OK and finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.flight.ticket.FlightDestinationAdapter;
import app.flight.ticket.FlightDestinationAdapter.FlightDestinationFilter;

import java.util.List;

public class BookingFlightSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public FlightDestinationAdapter adapter;
    public BusSectionListView listView;
    public WinsetSearch searchView;
    /**
     * Each pair holds a section label and its destinations, in display order. The adapter is built
     * over this same list.
     */
    public List<Pair<String, List<SearchFlightDestination>>> destinationList;

    public String destinationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.booking_flight_search_destination_activity);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        destinationList = FlightServiceCommon.getListFlightDestination();

        listView = (BusSectionListView) findViewById(R.id.listView);
        adapter = new FlightDestinationAdapter(destinationList, this);
        listView.setAdapter(adapter);

        // Add the pinned section headers
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_list_flight_destination_header, listView, false);
        // The header is inflated against listView for its layout params but is not attached to it.
        // BusSectionListView gets it through setPinnedHeaderView instead.
        listView.setPinnedHeaderView(headerView);

        listView.setOnItemClickListener(this);

        searchView = (WinsetSearch) findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.getTextView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A new filter is built on every keystroke and applied to the adapter. Both
                // listener methods return false, so the SearchView's default handling still runs.
                FlightDestinationFilter filter = new FlightDestinationFilter(adapter);
                filter.filter(newText);
                return false;
            }
        });

        if (this.getIntent() != null) {
            // The launching intent must carry extras, because getExtras() is dereferenced without
            // a null check. 'type' is stored only so it can be echoed back in the result.
            this.destinationType = this.getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking on items
        SearchFlightDestination destination = (SearchFlightDestination) listView.getItemAtPosition(position);
        Intent returnIntent = new Intent();
        // This putExtra call compiles only because SearchFlightDestination is Serializable or
        // Parcelable.
        returnIntent.putExtra("destinationObject", destination);
        returnIntent.putExtra("type", this.destinationType);
        // RESULT_OK plus finish() hands returnIntent to the activity that started this one for a
        // result.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
