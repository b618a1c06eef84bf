/*
 * Reads a payment type and its per-type extras from the launching intent, copies them into a
 * Bundle and shows a PaymentFragment with it in R.id.fragment. onCreate fills the fields first and
 * then builds the arguments from those fields, so both switches must list the same types and keys.
 * For VIMO, a back press over the PaymentFragment asks for confirmation, and cancelling restarts
 * the train booking screen in a cleared task with the saved search. Every other type uses the
 * default back behaviour.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.util.PaymentHelper;
import app.payment.checkout2.PaymentFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity hiển thị form trên wallet sdk cho các sản phẩm thanh toán
 */
public class PaymentMethodSelectionActivity extends BaseActivity {
	/**
	 * Hosts PaymentFragment and passes it the intent extras that match paymentType.
	 */
	public static final String TAG15 = PaymentMethodSelectionActivity.class.getName();

	public PaymentFragment paymentFragment;
	public VnTripGetUrlRedirectResponse redirectResponse;
	public TwoButtonMessageDialog dialog;
    /**
     * Empty defaults remain until onCreate copies intent extras; only the fields belonging to the
     * current paymentType are overwritten.
     */
    public String paymentType = "", serviceType = "", provinceId = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String dataSearchTrain = "";
    /**
     * Stays 0 both by default and when the intent lacks sumAmount.
     */
    public int sumAmount = 0;

    @Override
    public void onBackPressed() {
        // Only VIMO gets the confirmation dialog; this comparison ignores case, while the switches
        // in onCreate match exact strings.
        if (!paymentType.equalsIgnoreCase("VIMO")) {
           super.onBackPressed();
        } else {
            // The dialog appears only while the payment form is the fragment in R.id.fragment;
            // otherwise the default back runs.
            if (fragmentManager.findFragmentById(R.id.fragment) != null && fragmentManager.findFragmentById(R.id.fragment) instanceof PaymentFragment) {
                dialog = new TwoButtonMessageDialog(this);
                if (null != dialog.confirmButton) {
                    dialog.confirmButton.setText("Hủy");
                    dialog.confirmButton.setVisibility(View.VISIBLE);
                }

                if (null != dialog.titleView) {
                    dialog.titleView.setText("Thông Báo");
                }

                dialog.setMessage("Bạn muốn hủy giao dịch ?");

                ActionCallback cancelAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Gson jsonParser = new Gson();
                        // dataSearchTrain holds the JSON received under the key dataSeachTrain and
                        // is parsed back into a SearchTrain here.
                        SearchTrain searchTrain = jsonParser.fromJson(dataSearchTrain, SearchTrain.class);

                        Intent i = new Intent(PaymentMethodSelectionActivity.this, BookingTrainTicketActivity.class);
                        // The new SearchTrain copies only the station names, station codes, Vimo
                        // trip info and one-way flag, with setChieuDi(true) fixed, so any other
                        // field of the saved search is dropped.
                        SearchTrain train = new SearchTrain();
                        train.setTenGaDen(searchTrain.getTenGaDen());
                        train.setTenGaDi(searchTrain.getTenGaDi());
                        train.setStartStation(searchTrain.getStartStation());
                        train.setEndStation(searchTrain.getEndStation());
                        train.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                        train.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                        train.setOneWay(searchTrain.isOneWay());
                        train.setChieuDi(true);

                        Gson jsonWriter = new Gson();
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task
                        // before the booking screen starts, and finish() then ends this one too.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("search_train_data", jsonWriter.toJson(train));

                        startActivity(i);
                        finish();
                    }
                };
                // The confirm button, relabelled "Hủy", runs the restart above; the cancel button,
                // labelled "Đóng", only dismisses.
                dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, cancelAction));
                if (null != dialog.cancelButton) {
                    dialog.cancelButton.setText("Đóng");

                }
                ActionCallback closeAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        dialog.dismiss();
                    }
                };
                dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, closeAction));
                dialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_service_activity);
		//getData from intent
		if (getIntent() != null) {
            redirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
            paymentType = getIntent().getStringExtra("paymentType");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");
            try {
                // A String switch throws NullPointerException when paymentType is null; the catch
                // logs it and the per-type fields keep their defaults.
                switch (paymentType) {

                    // VNTRIP needs no extra fields; its amount is taken from redirectResponse when
                    // the arguments are built.
                    case "VNTRIP":
                        break;

                    case "BUYCARD":
                    case "MYDATA":
                        receivePhone = getIntent().getStringExtra("receivePhone");
                        supplierValue = getIntent().getStringExtra("supplierValue");
                        supplierName = getIntent().getStringExtra("supplierName");
                        sumAmount = getIntent().getIntExtra("sumAmount", 0);
                        break;

                    case "VIMO":
                        // The key is spelled dataSeachTrain, and the same spelling is used when
                        // writing the bundle below, so both must change together.
                        dataSearchTrain = getIntent().getStringExtra("dataSeachTrain");
                        sumAmount = getIntent().getIntExtra("sumAmount", 0);
                        break;

                    case "PVI":
                        receivePhone = getIntent().getStringExtra("receivePhone");
                        supplierValue = getIntent().getStringExtra("supplierValue");
                        supplierName = getIntent().getStringExtra("supplierName");
                        sumAmount = getIntent().getIntExtra("sumAmount", 0);
                        break;
                }
            } catch (Exception ex) {
                PaymentHelper.logExceptionCoded(ex, PaymentHelper.newStringBuilder("exception - "), TAG15, Log.DEBUG);
            }
        }
		// true when a fragment already occupies R.id.fragment, for example after recreation, so a
		// second one is not added.
		boolean flag = false;
		if(fragmentManager.findFragmentById(R.id.fragment) != null){
			flag = true;
		}

		if(!flag){
			Bundle bundle = new Bundle();
			bundle.putSerializable("urlRedirectResponse", redirectResponse);
            bundle.putString("paymentType", paymentType);
            bundle.putString("serviceType", serviceType);
            bundle.putString("provinceId", provinceId);
            try {
                switch (paymentType) {

                    case "VNTRIP":
                        // The amount is parsed from the redirect response's transAmount text, e.g.
                        // "150000" gives 150000; a null response or non-numeric text throws, is
                        // logged, and leaves sumAmount out while the keys already put stay in the
                        // bundle.
                        bundle.putInt("sumAmount", Integer.parseInt(redirectResponse.getTransAmount()));
                        break;

                    case "BUYCARD":
                    case "MYDATA":
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putInt("sumAmount", sumAmount);
                        break;

                    case "VIMO":
                        bundle.putString("dataSeachTrain", dataSearchTrain);
                        bundle.putInt("sumAmount", sumAmount);
                        break;

                    case "PVI":
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putInt("sumAmount", sumAmount);
                        break;
                }
            } catch (Exception ex) {
                PaymentHelper.logExceptionCoded(ex, PaymentHelper.newStringBuilder("exception = "), TAG15, Log.DEBUG);
            }
			paymentFragment = new PaymentFragment();
			paymentFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, paymentFragment, null);
            // commitAllowingStateLoss lets the transaction run even after state was saved; nothing
            // is added to the back stack, so a default back press finishes the activity instead of
            // removing the form.
            transaction.commitAllowingStateLoss();
		}
	}
}
