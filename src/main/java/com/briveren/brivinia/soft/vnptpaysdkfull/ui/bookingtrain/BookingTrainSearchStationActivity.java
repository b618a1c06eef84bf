/*
 * Lets the user pick a train station from the catalogue held in ApiConstants.stationList and hands
 * it back to the activity that opened this screen. onCreate reads the caller's extras ("type",
 * "search_tittle", "STATION"), copies the shared list into a StationAdapter that is also given the
 * previously chosen station, and wires the search box to filter that adapter as the query changes.
 * Tapping a row finishes with RESULT_OK and the extras "station" and "type", so the caller knows
 * which end of the trip the choice is for.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.train.booking.ui.StationAdapter;
import app.train.booking.ui.StationFilter;

import java.util.ArrayList;
import java.util.List;

public class BookingTrainSearchStationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public StationAdapter adapter;
    public WinsetSearch searchView;
    public List<Station> stations;

    public CustomTextView titleView;
    /**
     * Passed in by the caller and returned unchanged in onItemClick; BookingTrainTicketActivity
     * reads it back as "FROM" or "TO".
     */
    public String type;
    public Station selectedStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_train_destination);

        listView = findViewById(R.id.listView);

        searchView = findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Filtering runs only once the adapter exists. If the catalogue was empty,
                // onCreate returns before creating the adapter, so typing does nothing. The query
                // is trimmed first, so "  Hue " filters as "Hue".
                if (adapter != null) {
                    new StationFilter(adapter);
                    new StationFilter(adapter).filter(s.trim());
                }
                return false;
            }
        });

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        titleView = findViewById(R.id.tvTitle);

        if (getIntent() != null) {
            Intent intent = getIntent();
            type = getIntent().getExtras().getString("type");
            titleView.setText(intent.getStringExtra("search_tittle"));
            // The station the caller had already chosen, passed on to the adapter; it is null when
            // the "STATION" extra is absent.
            selectedStation = (Station) getIntent().getExtras().getSerializable("STATION");

        }

        // Nothing to list until the station catalogue has been loaded
        if (ApiConstants.stationList == null || ApiConstants.stationList.size() <= 0) {
            return;
        }

        // The shared list is copied into a new ArrayList so the adapter holds its own list. A
        // later clear() of ApiConstants.stationList by the station load in
        // BookingTrainTicketActivity therefore does not empty the rows shown here.
        stations = new ArrayList<>();
        for (Station station : ApiConstants.stationList) {
            stations.add(station);
        }

        adapter = new StationAdapter(stations, BookingTrainSearchStationActivity.this, selectedStation);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row is read through the ListView, which asks its adapter for the item at that
        // position, and is then cast to Station.
        Object o = listView.getItemAtPosition(i);
        Station item = (Station) o;

        Intent intent = new Intent();

        intent.putExtra("station", item);
        intent.putExtra("type", type);
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK with
        // "station" and "type".
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


}
