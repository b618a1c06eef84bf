/*
 * Shows a bill summary, then on continue records the customer locally and opens the payment method
 * screen. onCreateView reads the inquiry data from the fragment arguments and builds a BillDetail
 * list. The list comes from the partner response for service type "32", and from the inquire
 * response otherwise. It totals the list into sumAmount and fills the views. The continue button
 * calls saveInquiry, which blocks on a SaveInquireTask database lookup and insert, then starts
 * ActivityPaymentMethodSelection with the amounts and responses as extras. pendingSaveTask stays
 * set from the start of a save until that task's onPostExecute or onCancelled.
 */
package app.billpayment.history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.BillDetailAdapter;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.session.SessionManager;
import app.util.PaymentHelper;
import me.anwarshahriar.calligrapher.Calligrapher;

public class BillPaymentDetailFragment extends Fragment {
    public TextView accountIdView;
    public Button continueButton;
    public TextView customerNameView;
    public ListView billListView;
    public TextView provinceNameView;
    /**
     * Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567" in an
     * English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String customerId = "";
    public InquireResponse inquireResponseModel = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public String billingInquireResponse = "";
    /**
     * Total of every listed bill amount, set in onCreateView and later sent as an int extra.
     */
    public long sumAmount = 0;
    /**
     * While non-null, saveInquiry starts no new save.
     */
    public SaveInquireTask pendingSaveTask = null;
    /**
     * Overwritten by the "provinceName" argument in onCreateView; Bundle.getString gives null when
     * that key is absent.
     */
    public String provinceName = "VNPT";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences saveuser = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        saveuser.edit();
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("username", saveuser.getString("username", null));
        user.put("userid", saveuser.getString("userid", null));
        user.put("email", saveuser.getString("email", null));
        user.put("password", saveuser.getString("password", null));
        user.put("walletid", saveuser.getString("walletid", null));
        user.put("availableBalance", saveuser.getString("availableBalance", null));
        user.put("token", saveuser.getString("token", null));
        user.put("phone", saveuser.getString("phone", null));

        String userName = user.get("username");
        String phone = "";
        String userId = "";

        // userId keeps "" unless the session reports a logged-in user.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getUserId();
        }

        String email = user.get("email");
        phone = user.get("phone");
        String walletAmount = user.get("availableBalance");

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_detail, viewGroup, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        // Fields assigned before an exception keep their new values; the rest keep their defaults.
        try {
            inquireResponseModel = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            billingInquireResponse = getArguments().getString("billingInquireResponse");
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            serviceName = getArguments().getString("serviceName");
            customerId = getArguments().getString("customerId");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        long sum = 0;
        ArrayList<BillDetail> billDetails = new ArrayList<>();
        // For service "32" the partner response gives one bill. Its amount is parsed as an int, so
        // it must be a plain integer string within int range.
        if (serviceType.equalsIgnoreCase("32")) {
            sum = Integer.parseInt(inquirePartnerResponse.getBillAmount());
            BillDetail billDetail = new BillDetail();
            billDetail.setBillAmount(inquirePartnerResponse.getBillAmount());
            billDetail.setBillMonth("");
            billDetail.setServiceId(serviceType);
            billDetail.setCustomerId(inquirePartnerResponse.getPaymentCode());

            billDetails.add(billDetail);
            sumAmount = sum;
        } else {
            //get bill list and build Bill detail array
            if (inquireResponseModel != null) {
                // Each listed bill amount is added as a long, e.g. "100000" and "250000" give sum
                // 350000.
                if (inquireResponseModel.getBillDetailList() != null && inquireResponseModel.getBillDetailList().size() > 0) {
                    for (int i = 0; i < inquireResponseModel.getBillDetailList().size(); i++) {
                        BillDetail billDetail = inquireResponseModel.getBillDetailList().get(i);
                        sum = sum + Long.parseLong(billDetail.getBillAmount());
                        billDetails.add(billDetail);
                    }
                } else {
                    // Without a bill list, one synthetic bill is built from the top-level amount
                    // and customer id, with an empty month.
                    sum = Long.parseLong(inquireResponseModel.getBillAmount());

                    BillDetail billDetail = new BillDetail();
                    billDetail.setBillAmount(inquireResponseModel.getBillAmount());
                    billDetail.setBillMonth("");
                    billDetail.setServiceId(serviceType);
                    billDetail.setCustomerId(inquireResponseModel.getCustomerId());

                    billDetails.add(billDetail);
                }
            }
            // Stays 0 when there is no inquire response.
            sumAmount = sum;
        }


        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillPaymentDetailFragment.this.getActivity().onBackPressed();
            }
        });

        TextView tvSumAmout = (TextView) view.findViewById(R.id.tvSumAmount);
        // The "đ" suffix is handed to PaymentHelper together with the grouped total.
        tvSumAmout.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));

        accountIdView = (TextView) view.findViewById(R.id.tvAccountId);


        provinceNameView = (TextView) view.findViewById(R.id.tvProvinceName);
        provinceNameView.setText(provinceName);

        customerNameView = (TextView) view.findViewById(R.id.tvCustomerName);
        // If the needed response is null, the exception is swallowed and the labels keep their
        // layout text. For "32", the province label is forced to "Mobifone" whatever the argument
        // said.
        try {
            if (serviceType.equalsIgnoreCase("32")) {
                accountIdView.setText(inquirePartnerResponse.getPaymentCode());
                customerNameView.setText("");
                provinceNameView.setText("Mobifone");
            } else {
                accountIdView.setText(inquireResponseModel.getCustomerId());
                customerNameView.setText(inquireResponseModel.getCustomerName());
            }
        } catch (Exception e) {
        }

        billListView = (ListView) view.findViewById(R.id.listView);

        BillDetailAdapter adapter = new BillDetailAdapter(getActivity(), billDetails, serviceType);
        billListView.setAdapter(adapter);

        continueButton = (Button) view.findViewById(R.id.continue_button);
        // setOnClickListener below marks the view clickable again, so the button still responds to
        // taps.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                try {
                    // Both branches skip saving when customerId is null or empty, and both use
                    // provider "VNPT". Partner bills are stored under service type "2" with an
                    // empty name. Exceptions are swallowed so navigation still happens.
                    if (serviceType.equalsIgnoreCase("32")) {
                        if (customerId != null && !customerId.equalsIgnoreCase("")) {
                            saveInquiry(BillPaymentDetailFragment.this, "VNPT", customerId, "2", "");
                        }
                    } else {
                        if (customerId != null && !customerId.equalsIgnoreCase("")) {
                            saveInquiry(BillPaymentDetailFragment.this, "VNPT", customerId, serviceType, inquireResponseModel.getCustomerName());
                        }
                    }
                } catch (Exception e) {
                }

                // Set before the remap below, so the response carries the original type, e.g. "7".
                if (inquireResponseModel != null) {
                    inquireResponseModel.setDescription(serviceType);
                }

                // Services "7" and "8" go to the payment screen as "1". The field itself changes,
                // so a later click saves and sends "1".
                if("7".equalsIgnoreCase(serviceType) || "8".equalsIgnoreCase(serviceType))
                    serviceType = "1";

                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("inquireResponse", inquireResponseModel);
                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                intent.putExtra("billingInquireResponse", billingInquireResponse);
                intent.putExtra("paymentType", "BILLVNPT");
                // Narrowed to int; totals above Integer.MAX_VALUE wrap around.
                intent.putExtra("sumAmount", (int) sumAmount);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs only when no save is pending. execute().get() blocks the calling thread, here the main
     * thread, until doInBackground returns. onPostExecute, which clears pendingSaveTask, runs only
     * after the click handler finishes. Failures from get() are logged and not rethrown.
     */
    public static void saveInquiry(BillPaymentDetailFragment fragment, String provider, String customerId, String serviceType, String customerName) {
        if (fragment.pendingSaveTask == null) {
            fragment.pendingSaveTask = fragment.new SaveInquireTask(provider, customerId, serviceType, customerName);
            try {
                fragment.pendingSaveTask.execute().get();
            } catch (Exception exception) {
                PaymentHelper.logExceptionMessageOnly(exception, PaymentHelper.newBuilderFrom("insertSqlLite=="), "==exception");
            }
        }
    }

    /**
     * Inner task holding the values to store. It reads provinceId from the enclosing fragment when
     * it runs, not when it is created.
     */
    public class SaveInquireTask extends AsyncTask<String, Void, Long> {
        public final String provider;
        public final String customerId;
        public final String customerName;
        public final String serviceType;

        public SaveInquireTask(String provider, String customerId, String serviceType, String customerName) {
            this.provider = provider;
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String... params) {
            // 0 when the customer was found or the insert path completed, -1 when any exception
            // occurred.
            long result = 0;
            try {
                CustomerDbHelper dbHelper = new CustomerDbHelper(getContext());
                // The lookup keys on provider and customer id only, so a customer already stored
                // under another service type is not inserted again.
                BankRecord foundRecord =  dbHelper.findCustomerByServiceAndId(this.provider, this.customerId);
                Log.e("dbgtag", "===========: " + foundRecord);
                if (foundRecord == null) {
                    // Store the customer only when it is not saved yet
                    CustomerDbHelper insertHelper = new CustomerDbHelper(getContext());
                    String province = BillPaymentDetailFragment.this.provinceId;
                    // With a null provinceId nothing is inserted, yet the result stays 0.
                    if (province != null) {
                        insertHelper.insertCustomerWithName(this.provider, this.customerId, this.serviceType, province, this.customerName);
                    }
                    Log.e("dbgtag", "===========: 0");
                }
            } catch (Exception e) {
                result = -1;
            }
            // The value PaymentHelper.logLongReturn returns becomes the task result.
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(Long result) {
            // Clearing the marker lets the next saveInquiry call start a new task.
            BillPaymentDetailFragment.this.pendingSaveTask = null;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0L) {
                result.longValue();
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task also clears the marker, so saving is not blocked for good.
            BillPaymentDetailFragment.this.pendingSaveTask = null;
        }
    }
}
