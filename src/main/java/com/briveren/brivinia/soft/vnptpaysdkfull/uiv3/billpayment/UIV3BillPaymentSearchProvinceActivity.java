/*
 * Shows a searchable list of provinces and returns the one the user picks to the calling screen.
 * onCreate copies the static ApiConstants.provinces cache into an adapter when the cache is
 * non-empty. Otherwise it starts ProvinceLoadTask, which shows a loading dialog, fetches JSON off
 * the main thread, parses it with Jackson, and on response code "00" fills both the cache and the
 * local list before attaching the adapter. Search text filters whichever adapter is current, and
 * onDestroy cancels a started task and dismisses its dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.ProvinceResultListener;
import app.bill.reminder.ProvinceAdapter;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.config.WalletSdkConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UIV3BillPaymentSearchProvinceActivity extends BaseActivity {

	public RecyclerView provinceList;
	public List<Province> provinces;
	public ProvinceAdapter provinceAdapter;
	public UIV3SearchView searchView;
	private ProvinceLoadTask provinceLoadTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_payment_search_province_uiv3);

		ImageView ivBack = findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIV3BillPaymentSearchProvinceActivity.this.finish();
			}
		});

		provinceList = (RecyclerView) findViewById(R.id.rvList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(UIV3BillPaymentSearchProvinceActivity.this, LinearLayoutManager.VERTICAL, false);
		provinceList.setLayoutManager(layoutManager);

		searchView = findViewById(R.id.search_view);
		searchView.setHintText("Nhập đơn vị cần tìm");
		searchView.setTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Text typed before an adapter exists (while the task is still loading, or after a
				// failed load) is ignored, because there is nothing to filter.
				if (provinceAdapter != null){
					new app.bill.reminder.ProvinceFilter(provinceAdapter);
					new app.bill.reminder.ProvinceFilter(provinceAdapter).filter(charSequence.toString().trim());
				}

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
			provinces = new ArrayList<>();
			Objects.requireNonNull(WalletSdkConfig.instance);
			provinces.addAll(ApiConstants.provinces);
			// Picking a row sends the Province back under the "provinceObject" extra with
			// RESULT_OK and closes this screen.
			provinceAdapter = new ProvinceAdapter(provinces, UIV3BillPaymentSearchProvinceActivity.this, new ProvinceAdapter.OnProvinceSelectedListener() {
				@Override
				public void onProvinceSelected(Province province) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("provinceObject", province);
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			});
			provinceList.setAdapter(provinceAdapter);
		} else {
			// provinceLoadTask is assigned only on this branch, so onDestroy cancels and dismisses
			// only when the cache was empty at creation.
			provinceLoadTask = new ProvinceLoadTask();
			provinceLoadTask.execute();
		}

	}

	@Override
	public boolean isIdentificationScreen() {
		return true;
	}

	@Override
	public void onDestroy() {
		if (provinceLoadTask != null) {
			provinceLoadTask.cancel(true);
			provinceLoadTask.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Inner (non-static) task, so it can set the activity's provinces and provinceAdapter fields
	 * and reach provinceList from onPostExecute.
	 */
	public class ProvinceLoadTask extends AsyncTask<String, Void, String> {
	    public final UIV3BillPaymentSearchProvinceActivity outer = UIV3BillPaymentSearchProvinceActivity.this;
		public LoadingDialog progressDialog = new LoadingDialog(UIV3BillPaymentSearchProvinceActivity.this);

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {
			String output;
			try {
				output = FenbeNoApiClient.inquireProvince();
			} catch (Exception e) {
				// Any failure of the call becomes an empty string, which onPostExecute treats as
				// no data, leaving the list without an adapter.
				output = "";
			}

			Log.e("------OUT", String.valueOf(output));
			return output;
		}

		@Override
		public void onPostExecute(String output) {
			progressDialog.dismiss();
			boolean validResponse = (output != null);
			if ((!"".equalsIgnoreCase(output) & validResponse)) {

				ProvinceResponse provinceResponse = null;
				ObjectMapper jsonMapper = new ObjectMapper();
				try {
					// A parse failure is only logged and leaves provinceResponse null, so the
					// check below shows nothing.
					provinceResponse = jsonMapper.readValue(output, ProvinceResponse.class);
				} catch (IOException e) {
					Log.e("-----LOI: ", e.getMessage());
				}
				// Only response code "00" with a non-empty province list replaces the data; any
				// other code leaves the screen empty.
				if (provinceResponse != null && "00".equalsIgnoreCase(provinceResponse.getResponseCode())) {
					if (provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
						List<Province> provinceList = provinceResponse.getProvincesList();
						// The shared cache is rebuilt from this response, so later openings of
						// this screen take the cached branch in onCreate and skip the network
						// call.
						ApiConstants.provinces = new ArrayList<>();
						provinces = new ArrayList<>();
						for (int i = 0; i < provinceList.size(); i++) {
							Province province = provinceList.get(i);
							ApiConstants.provinces.add(province);
							provinces.add(province);
						}
						// Unlike the cached path, row selection here is handed to a
						// ProvinceResultListener built from this task.
						provinceAdapter = new ProvinceAdapter(provinces, UIV3BillPaymentSearchProvinceActivity.this, new ProvinceResultListener(this));
						UIV3BillPaymentSearchProvinceActivity.this.provinceList.setAdapter(provinceAdapter);
					}
				}
			}
		}


	}
}
