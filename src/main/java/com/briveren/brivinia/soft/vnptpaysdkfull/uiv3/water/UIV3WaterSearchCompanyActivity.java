/*
 * Lists water companies in a vertical RecyclerView and narrows the list as the user types. The
 * list is a copy of ApiConstants.waterCompanies, taken once in onCreate. When that shared list is
 * null or empty, no adapter is created and typing does nothing. Each text change passes the
 * trimmed query to a WaterCompanyFilter built around the adapter, and the back icon finishes the
 * activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConstants;
import app.ui.watercompany.WaterCompanyAdapter;
import app.ui.watercompany.WaterCompanyFilter;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class UIV3WaterSearchCompanyActivity extends BaseActivity {
    /**
     * Null until onCreate finds a non-empty company list. The text watcher checks for null before
     * filtering.
     */
    public WaterCompanyAdapter adapter;
    /**
     * A separate ArrayList holding the companies given to the adapter, so changing it never alters
     * ApiConstants.waterCompanies itself.
     */
    public List<WaterCompany> companies;
    public RecyclerView recyclerView;
    public UIV3SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_water);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<WaterCompany> list = ApiConstants.waterCompanies;
        // With no companies, the RecyclerView gets no adapter and shows an empty list.
        if (list != null && list.size() > 0) {
            this.companies = new ArrayList<>();
            this.companies.addAll(ApiConstants.waterCompanies);
            this.adapter = new WaterCompanyAdapter(this.companies, this, new WaterCompanyAdapter.OnWaterCompanySelectedListener() {
            });
            this.recyclerView.setAdapter(this.adapter);
        }
        this.searchView = (UIV3SearchView) findViewById(R.id.search_view);
        this.searchView.setHintText("Nhập đơn vị cần tìm");
        this.searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke. The query is trimmed, so leading and trailing spaces do
                // not change the match; a query of only spaces reaches the filter as an empty
                // string.
                if (UIV3WaterSearchCompanyActivity.this.adapter != null) {
                    new WaterCompanyFilter(UIV3WaterSearchCompanyActivity.this.adapter);
                    new WaterCompanyFilter(UIV3WaterSearchCompanyActivity.this.adapter).filter(charSequence.toString().trim());
                }
            }
        });
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the search screen without setting a result.
                UIV3WaterSearchCompanyActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
}
