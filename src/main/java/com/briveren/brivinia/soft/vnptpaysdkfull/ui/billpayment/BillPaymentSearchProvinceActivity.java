/*
 * Shows a searchable list of provinces and returns the one the user taps to the calling activity
 * as a result. The list comes from the shared cache in ApiConstants.provinces when it holds
 * entries; otherwise ProvinceLoadTask fetches it in the background, parses the JSON reply, fills
 * both the cache and this screen's list, and only then attaches the adapter and click listener.
 * Search text is passed to the adapter's filter on every change, and onItemClick reads the tapped
 * item back through the list's adapter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.ProvinceAdapter;
import app.config.ApiConstants;
import app.config.PaymentApiClient;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * handle flow search Province
 */
public class BillPaymentSearchProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView provinceListView;
    public ProvinceAdapter provinceAdapter;
    /**
     * This activity's own copy of the provinces. The adapter is always built on this list rather
     * than on the shared cache.
     */
    public List<Province> provinces;
    public WinsetSearch searchView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_search_province_activity);

        provinceListView = findViewById(R.id.listView);
        // A non-empty cache skips the network call entirely. An empty or null cache takes the load
        // path.
        if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
            // The entries are copied into a new list, so changes the adapter makes to its list
            // don't reach ApiConstants.provinces.
            this.provinces = new ArrayList<>();
            for (Province vo : ApiConstants.provinces) {
                provinces.add(vo);
            }
            provinceAdapter = new ProvinceAdapter(provinces, this);
            provinceListView.setAdapter(provinceAdapter);
            provinceListView.setOnItemClickListener(this);
        } else {

            // Until this task succeeds, no adapter or click listener is set.
            ProvinceLoadTask provinceLoadTask = new ProvinceLoadTask();
            provinceLoadTask.execute();
        }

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
                // The adapter is null while the load is pending or after it failed, so typing
                // before then has no effect.
                if (provinceAdapter != null) {
                    provinceAdapter.getFilter();
                    if(newText != null) {
                        // Filtering runs on each keystroke, and clearing the text passes an empty
                        // string to the filter.
                        provinceAdapter.getFilter().filter(newText);
                    }

                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read through the list's adapter, so after a search the position is resolved
        // against what the adapter currently returns.
        Province province = (Province) provinceListView.getItemAtPosition(position);

        Intent intent = new Intent();
        // The caller reads the result under the key "provinceObject". putExtra accepts it only
        // because Province is Serializable or Parcelable.
        intent.putExtra("provinceObject", province);
        setResult(RESULT_OK, intent);
        finish();
    }//onItemClick mehtod

    /**
     * Fetches the province list off the main thread, then fills the cache and the screen on the
     * main thread. The loader is shown before the fetch and hidden as soon as a result arrives.
     */
    public class ProvinceLoadTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loader = new LoadingDialog(BillPaymentSearchProvinceActivity.this);

        @Override
        public void onPreExecute() {
            loader.showLoading();
        }

        @Override
        public String doInBackground(String... strings) {
            // An empty string marks failure, and any exception from the client is folded into it
            // so onPostExecute can test one condition.
            String out = "";
            try {
                out = PaymentApiClient.inquireProvince();
            } catch (Exception ex) {
                out = "";
            }

            Log.e("------OUT", String.valueOf(out));
            return out;
        }

        @Override
        public void onPostExecute(String result) {
            loader.hideLoading();
            boolean check = true;
            // Both a null and an empty reply skip parsing.
            check &= result != null;
            check &= !"".equalsIgnoreCase(result);

            if (check) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse response = null;
                try {
                    // On malformed JSON the IOException is only logged, and the null response then
                    // fails the check below.
                    response = mapper.readValue(result, ProvinceResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                // The list is accepted only when the response code is "00" and the province list
                // is non-empty. Anything else leaves the screen blank.
                if (response != null && "00".equalsIgnoreCase(response.getResponseCode())
                        && response.getProvincesList() != null && response.getProvincesList().size() > 0) {

                    List<Province> provinces = response.getProvincesList();

                    // The cache and this activity's list are both rebuilt with the same Province
                    // objects, so a later visit to this screen uses the cache.
                    ApiConstants.provinces = new ArrayList<>();
                    BillPaymentSearchProvinceActivity.this.provinces = new ArrayList<>();
                    for (int i = 0; i < provinces.size(); i++) {
                        Province vo = provinces.get(i);
                        ApiConstants.provinces.add(vo);
                        BillPaymentSearchProvinceActivity.this.provinces.add(vo);
                    }

                    // The adapter and click listener are attached only here, after a successful
                    // load.
                    provinceAdapter = new ProvinceAdapter(BillPaymentSearchProvinceActivity.this.provinces,
                            BillPaymentSearchProvinceActivity.this);
                    provinceListView.setAdapter(provinceAdapter);
                    provinceListView.setOnItemClickListener(BillPaymentSearchProvinceActivity.this);
                }
            }//if check not null result
        }//onPostExecute
    }//ProvinceLoadTask
}
