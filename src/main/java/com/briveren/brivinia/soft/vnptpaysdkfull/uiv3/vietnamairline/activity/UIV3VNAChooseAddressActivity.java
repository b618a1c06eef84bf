/*
 * Lets the user pick an airport location for one end of a trip and returns it to the caller as the
 * "data" extra with RESULT_OK. The "IS_GO" extra sets the title and chooses which stored
 * recent-search list appears above the main list. The main list is built from areas in a config
 * JSON kept in SharedPreferences, minus the location passed in "location_go". Typing hides the
 * recent list and calls filterLocations, which updates per-area expanded flags on the shared
 * listAdapter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.session.SessionManager;
import teltarel.ui.AreaGroupAdapter;
import teltarel.ui.AirlineLocationAdapter;
import app.ui.vna.passengerinfo.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIV3VNAChooseAddressActivity extends BaseActivity {

    public UIV3EditText          searchEditText;
    public View                  recentLayout;
    public RecyclerView          recentRecyclerView;
    public RecyclerView          locationRecyclerView;
    public ImageView             clearImage;
    /**
     * True in departure mode; read from the "IS_GO" extra.
     */
    public boolean               isGo;
    /**
     * Location already chosen for the other end of the trip, decoded from the "location_go" JSON
     * extra. Its code is removed from the main list.
     */
    public VietnamAirlineLocation selectedLocation;
    /**
     * Stays null unless the config has a depart list; filterLocations reads it through the
     * activity it is given.
     */
    public AreaGroupAdapter      listAdapter;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
    /**
     * Does nothing while listAdapter is unset; onCreate sets it only when depart areas exist. Matching is
     * case-insensitive on either the name or the code. An area with no locations is always marked
     * false.
     */
    public static void filterLocations(UIV3VNAChooseAddressActivity activity, String s) {
        AreaGroupAdapter adapter = activity.listAdapter;
        if (adapter == null) {
            return;
        }
        adapter.query = s;
        // Mark each area that has a location whose name or code contains the query
        for (int i = 0; i < adapter.areas.size(); i++) {
            // The scan stops at the first hit. An empty query matches every location, since every
            // string contains "", so clearing the search marks each non-empty area true. The query
            // "han" marks an area true if any of its locations has a name or code such as "HAN".
            Iterator<VietnamAirlineLocation> iterator = adapter.areas.get(i).getLocation().iterator();
            boolean matched;
            while (true) {
                if (!iterator.hasNext()) {
                    matched = false;
                    break;
                }
                VietnamAirlineLocation location = iterator.next();
                if (AppUtils.safeString(location.getName_location()).toLowerCase().contains(AppUtils.safeString(s).toLowerCase())
                        || AppUtils.safeString(location.getCode_location()).toLowerCase().contains(AppUtils.safeString(s).toLowerCase())) {
                    matched = true;
                    break;
                }
            }
            // Flags are keyed by the area's position in adapter.areas, so they stay valid only
            // while that list keeps its order.
            adapter.expandedStates.put(i, matched);
        }
        // Any number of flags may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna_choose_address);
        // A missing extra gives false, so the screen falls back to arrival mode.
        isGo = getIntent().getBooleanExtra("IS_GO", false);

        searchEditText = findViewById(R.id.edit_text);
        clearImage = findViewById(R.id.image_clear);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        UIV3TextView textView = findViewById(R.id.text_recent_search);
        navigationBar.setTittle(isGo ? "Chọn Nơi Đi" : "Chọn Nơi Đến");
        selectedLocation = PaymentHelper.fromJsonAs(getIntent().getStringExtra("location_go"), VietnamAirlineLocation.class);
        navigationBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recentLayout = findViewById(R.id.llRecent);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the text watcher below, which shows the recent layout and
                // hides this button for the now-empty text.
                searchEditText.setText("");
                filterLocations(UIV3VNAChooseAddressActivity.this, "");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters replaced the changed span, not the text length.
                // Deleting one letter from "abc" gives count 0, so the recent layout reappears and
                // the clear icon hides while "ab" is still filtered.
                if (count > 0) {
                    recentLayout.setVisibility(View.GONE);
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    recentLayout.setVisibility(View.VISIBLE);
                    clearImage.setVisibility(View.INVISIBLE);
                }

                // Filtering runs on every change, including deletions, and uses the full current
                // text.
                filterLocations(UIV3VNAChooseAddressActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setHint("Nhập tên thành phố hoặc sân bay");
        recentRecyclerView = findViewById(R.id.rvListRecent);
        // Gson returns null for a missing or empty stored string, and the next check covers that
        // case. The TypeToken supplies the element type so that entries decode as
        // VietnamAirlineLocation.
        List<VietnamAirlineLocation> recentLocations = (List<VietnamAirlineLocation>) ((new Gson().fromJson(isGo ? SessionManager.getInstance(this).getRecentDepartureSearches() : SessionManager.getInstance(this).getRecentArrivalSearches(), new LocationListTypeToken().getType())));
        if (recentLocations != null && !recentLocations.isEmpty()) {
            recentLayout.setVisibility(View.VISIBLE);
            RecentLocationLayoutManager layoutManager = new RecentLocationLayoutManager(this);
            recentRecyclerView.setLayoutManager(layoutManager);

            // Picking a recent entry ends the screen the same way the main list does: the location
            // goes back under "data" with RESULT_OK.
            AirlineLocationAdapter adapter = new AirlineLocationAdapter(this, null,
                    (ArrayList) recentLocations, new AirlineLocationAdapter.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(VietnamAirlineArea group, VietnamAirlineLocation location) {
                    Intent intent = new Intent();
                    intent.putExtra("data", location);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            recentRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            recentRecyclerView.setAdapter(adapter);
        } else {
            recentLayout.setVisibility(View.GONE);
        }

        locationRecyclerView = findViewById(R.id.rvList);
        LocationLayoutManager layoutManager = new LocationLayoutManager(this);
        locationRecyclerView.setLayoutManager(layoutManager);
        locationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The stored config's data field is itself a JSON string, decoded again on the next step.
        SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        pref.edit();
        VientNamAirlineNewConfig mMapConfig = PaymentHelper.fromJsonAs(pref.getString("keyVnaMapProvince", ""), VientNamAirlineNewConfig.class);

        VietNamAirLineConfigData configData = new Gson().fromJson(mMapConfig.getData(), VietNamAirLineConfigData.class);

        // Both modes build the main list from getDepart(). When it is null, listAdapter stays
        // null, the list gets no adapter and filtering does nothing.
        if (configData.getDepart() != null) {
            ArrayList<VietnamAirlineArea> areas = configData.getDepart();
            // The matching entry is removed from the config's own area lists, so the same location
            // is not offered in the main list for both ends.
            if (selectedLocation != null) {
                // Drop the location already chosen on the other side of the trip
                for (int i = 0; i < areas.size(); ++i) {
                    VietnamAirlineArea area = areas.get(i);
                    for (int j = 0; j < area.getLocation().size(); ++j) {
                        // Codes compare case-insensitively, and at most one entry per area is
                        // removed. The break also stops the loop from stepping over the indices
                        // that shift after remove. With a selected code "sgn", an area holding
                        // "SGN" loses that one entry and other areas are untouched.
                        if (area.getLocation().get(j).getCode_location().equalsIgnoreCase(selectedLocation.getCode_location())) {
                            area.getLocation().remove(j);
                            break;
                        }
                    }
                }
            }

            // An area emptied by the removal stays in the list with no locations.
            listAdapter = new AreaGroupAdapter(this, areas,
                    new AirlineLocationAdapter.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(VietnamAirlineArea group, VietnamAirlineLocation location) {

                    Intent intent = new Intent();
                    intent.putExtra("data", location);

                    // setResult must come before finish so the caller receives the location.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            locationRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            locationRecyclerView.setAdapter(listAdapter);
        }
    }
}
