/*
 * Lets the user pick a water company from the shared ApiConstants.waterCompanies list and returns
 * it to the caller as an activity result. The list is copied into a local list for a
 * WaterCompanyAdapter. The search box feeds trimmed text to that adapter's filter. Tapping a row
 * sends the chosen company back under the waterCompany extra and closes the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import app.config.ApiConstants;
import app.billpay.webview.WaterCompanyAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class WaterSearchCompanyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public WaterCompanyAdapter adapter;
    public List<WaterCompany> companies;
    public WinsetSearch searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_search_province_activity);
        listView = (ListView) findViewById(R.id.listView);
        // With a null or empty shared list, no adapter or click listener is set, and the search
        // callback then does nothing because adapter stays null.
        if (ApiConstants.waterCompanies != null && ApiConstants.waterCompanies.size() > 0) {
            // The adapter gets its own list object, so it does not hold the shared static list
            // itself.
            companies = new ArrayList<>();
            for (WaterCompany province : ApiConstants.waterCompanies) {
                companies.add(province);
            }
            adapter = new WaterCompanyAdapter(companies, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        searchView = (WinsetSearch) findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter();
                    // Surrounding spaces are dropped before filtering, so typing "  abc " filters
                    // on "abc"; returning false leaves the event unclaimed.
                    adapter.getFilter().filter(newText.trim());
                }
                return false;
            }
        });
        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no company.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The company goes back under the waterCompany key, the same key name WaterActivity reads
        // from its own intent.
        WaterCompany waterCompany = (WaterCompany) listView.getItemAtPosition(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("waterCompany", waterCompany);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
