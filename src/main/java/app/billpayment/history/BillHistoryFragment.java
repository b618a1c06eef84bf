/*
 * Shows a list of saved bill records and, when the user taps one, looks up that customer's current
 * bill remotely and opens a payment detail screen. onCreateView wires the views once. It starts
 * ProvinceLoadTask when the shared province list in ApiConstants is empty. It then either renders
 * the records handed in through the activity intent via showBills, or runs BillListLoadTask, which
 * reads and filters database rows and then calls showBills. A tap resolves the province name into
 * provinceName and starts InquireTask or VnptInquireTask, depending on the record's service type.
 * Both tasks call the remote inquiry on a worker thread, then on the main thread parse the JSON
 * reply and either show an error dialog or replace the fragment container with a
 * BillPaymentDetailFragment carrying the result and the shared inquireId.
 */
package app.billpayment.history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BillHistoryAdapter;
import app.session.SessionManager;
import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Fields are public so the inner AsyncTask classes and the click handler can read and write them.
 * The tasks are non-static inner classes, so each one holds this fragment and calls getActivity()
 * and getString() from its main-thread callbacks.
 */
public class BillHistoryFragment extends Fragment {
    /**
     * Cached so that onCreateView inflates and wires listeners only the first time. When the
     * fragment returns from the back stack after the detail screen replaced it, the same view tree
     * with its current list is returned and nothing is reloaded.
     */
    public View rootView;
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Comma-separated service types handed to BillListLoadTask. Its length of 7 makes that task
     * take the multi-type database query.
     */
    public String serviceCodes;
    /**
     * Written by the list click handler before InquireTask starts, and read in
     * InquireTask.onPostExecute to build the displayed provider name. If no province id matches,
     * it keeps the value from the previous match, or stays empty if nothing has matched yet.
     */
    public String provinceName;
    public static final String TAG = PrudentialActivity.class.getName();
    /**
     * Latest started inquiry tasks. InquireTask sets its own reference back to null when it
     * finishes or is cancelled.
     */
    public InquireTask inquireTask = null;
    public VnptInquireTask vnptInquireTask = null;
    /**
     * Records passed in by the hosting activity. If this is null or empty, the records are loaded
     * from the database instead.
     */
    public ArrayList<BankRecord> bills;
    /**
     * Starts empty. InquireTask first stores the raw response text here on the worker thread.
     * Success paths in both tasks then overwrite it with the parsed inquiry id before it is put
     * into the detail bundle under billingInquireResponse.
     */
    public String inquireId = "";

    /**
     * The framework re-creates fragments through a public no-argument constructor, so defaults are
     * set here rather than through constructor parameters.
     */
    public BillHistoryFragment() {
        serviceCodes = "1,2,7,8";
        provinceName = "";
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingDialog viewDialog = new LoadingDialog(getActivity());
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhoneNumber();
        SessionManager.getInstance(getActivity()).getSessionToken();


        SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("SDK_VnptWallet",
                Context.MODE_PRIVATE).edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.bill_payment_history_fragment_list, container, false);
            Bundle bundle;
            // Reads from the hosting activity's intent, not from this fragment's arguments. The
            // next line dereferences the result without a check, so the activity must be started
            // with a BUNDLE extra.
            bundle = getActivity().getIntent().getBundleExtra("BUNDLE");
            // Unchecked cast: the listBill value must be an ArrayList of BankRecord. A missing key
            // yields null, which falls through to the database load below.
            bills = (ArrayList<BankRecord>) bundle.getSerializable("listBill");

            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the activity's back handling, which pops this fragment or
                    // finishes the activity.
                    getActivity().onBackPressed();
                }
            });

            Button btnContinue = rootView.findViewById(R.id.continue_button);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                    startActivityForResult(intent, 6);
                }
            });

            listView = (ListView) rootView.findViewById(R.id.listView);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
            // The refresh layout serves only as a loading spinner driven by BillListLoadTask.
            // Swiping is disabled, so no refresh listener is needed.
            swipeRefresh.setRefreshing(false); // hide refresh indicator
            swipeRefresh.setEnabled(false); // disabled swipe
            // ApiConstants.provinces is a static cache shared across the process, loaded at most
            // once while it is empty. The load runs alongside the bill load, so a tap before it
            // completes finds no match and leaves provinceName unchanged.
            if (ApiConstants.provinces == null || ApiConstants.provinces.size() <= 0) {
                new ProvinceLoadTask().execute();
            }
            // Bills passed in through the intent win. The database is queried only when none were
            // provided.
            if (bills == null || bills.size() <= 0) {
                new BillListLoadTask(serviceCodes).execute();
            } else {
                showBills(bills); // show all bills
            }
        }
        return rootView;
    }

    /**
     * Each call builds a new adapter over the given list and installs a fresh click listener,
     * replacing any earlier one. Finally, it turns off the refresh indicator if it is still
     * showing.
     */
    public void showBills(ArrayList<BankRecord> bankRecords) {
        BillHistoryAdapter adapter = new BillHistoryAdapter(getActivity(), bankRecords);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Returns the adapter's item at the tapped row. The cast holds because
                // BillHistoryAdapter is built from BankRecord items.
                BankRecord bankRecord = (BankRecord) listView.getItemAtPosition(position);
                String cusId = bankRecord.provinceId;
                String cusNo = bankRecord.customerId;
                String cusSer = bankRecord.serviceType;
                // Linear scan comparing province ids case-insensitively. The first match sets
                // provinceName and stops the loop. When the cache is empty the name is left as it
                // was.
                if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(cusId)) {
                            provinceName = ApiConstants.provinces.get(i).getProvinceName();
                            break;
                        }
                    }
                }
                // A null or blank customer id makes the tap do nothing: no task starts and no
                // dialog appears.
                if (cusNo != null && !cusNo.trim().equalsIgnoreCase("")) {
                    // Service types 1, 7 and 8 all go to InquireTask with the record's province id
                    // as the provider code and the same fixed service type 1. The original 7 or 8
                    // is not forwarded.
                    if ("1".equalsIgnoreCase(cusSer) || "7".equalsIgnoreCase(cusSer) || "8".equalsIgnoreCase(cusSer)) {
                        inquireTask = new InquireTask(cusId, cusNo, "1", "");
                        inquireTask.execute();
                    } else if ("2".equalsIgnoreCase(bankRecord.serviceType)) {
                        if (cusNo.length() == 10 && TextUtils.isDigitsOnly(cusNo)) {
                            // The provider code is a fixed literal and the service type is 3,
                            // whatever the record's province id.
                            vnptInquireTask = new VnptInquireTask("VNP", cusNo, "3");
                            vnptInquireTask.execute();
                        }
                    }
                }
            }
        });
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Filter bill by service code method
     */
    public class BillListLoadTask extends AsyncTask<Void, Void, List<BankRecord>> {

        /**
         * Comma-separated service types. Its length picks between the single-type and multi-type
         * database queries.
         */
        public String query;

        public BillListLoadTask(String query) {
            this.query = query;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner is visible while the
            // database is read.
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public List<BankRecord> doInBackground(Void... param) {
            // The database helper is created and queried on the worker thread, keeping the read
            // off the main thread. It uses the activity captured at this moment.
            CustomerDbHelper db = new CustomerDbHelper(getActivity());
            List<BankRecord> bankRecords = new ArrayList<BankRecord>();
            // Length decides the query. The default 1,2,7,8 has length 7 and uses
            // getBillsByServiceTypes, while a single digit such as 2 uses getBillsByServiceType. A
            // two-character single code such as 32 would also take the multi-type path.
            if (query.length() > 1) {
                bankRecords = db.getBillsByServiceTypes("VNPT", query);
            } else {
                bankRecords = db.getBillsByServiceType("VNPT", query);
            }
            // Keeps every record whose type is not 2. Type 2 records survive only with a ten-digit
            // numeric customer id, the same rule the click handler applies, so each listed type 2
            // row can start an inquiry.
            List<BankRecord> bankRecordFilters = new ArrayList<BankRecord>();
            if (bankRecords != null && bankRecords.size() > 0) {
                for (BankRecord bankRecord : bankRecords) {
                    boolean acceptItem = true;
                    if (bankRecord.serviceType.equalsIgnoreCase("2")) {
                        String customerCode = bankRecord.customerId;
                        if (!(customerCode != null
                                && customerCode.length() == 10
                                && TextUtils.isDigitsOnly(customerCode))) {
                            acceptItem = false;
                        }
                    }
                    if (acceptItem) {
                        bankRecordFilters.add(bankRecord);
                    }
                }
            }
            // Never null: an empty or null query result produces an empty list.
            return bankRecordFilters;
        }

        @Override
        public void onCancelled() {
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onPostExecute(List<BankRecord> bankRecords) {
            // On an empty result only a debug log is written. The list keeps whatever adapter it
            // had, which is none on a first load.
            swipeRefresh.setRefreshing(false);
            if (bankRecords != null && bankRecords.size() > 0) {
                // The cast is valid because doInBackground always returns an ArrayList.
                showBills((ArrayList<BankRecord>) bankRecords);
            } else {
                PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
            }

        }

    }

    /**
     * The execute parameters are ignored; every input arrives through the constructor. It parses
     * the reply as InquireResponseV2 and, on success, opens the detail fragment with an
     * InquireResponse built from it.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        /**
         * Created when the task is constructed, so the task must be built while the fragment is
         * attached to an activity.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String customerCode;
        public final String providerCode;
        public final String serviceType;

        /**
         * Each argument is trimmed, so none of them may be null. providerCode is the tapped
         * record's province id.
         */
        public InquireTask(String providerCode, String customerCode, String serviceType, String month) {
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
            month.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking network call on the worker thread, with an empty month argument.
            String output = FenbeNoApiClient.inquireBillForMnp(customerCode, providerCode, serviceType, "");
            inquireId = output;
            Log.e("------OUT", String.valueOf(output));
            return output;
        }

        @Override
        public void onCancelled() {
            // When a task is cancelled, AsyncTask calls this instead of onPostExecute, so the
            // reference is cleared and the spinner hidden here.
            inquireTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final String output) {
            // Runs on the main thread. Clearing the reference and hiding the spinner happen first,
            // before any result handling.
            inquireTask = null;
            loadingDialog.hideLoading();

            // Null or empty output skips parsing and shows the not-found dialog at the end.
            if (output != null & !"".equalsIgnoreCase(output)) {
                InquireResponseV2 inquireResponseV2 = null;
                try {
                    // Malformed JSON throws inside Gson. The exception is logged and
                    // inquireResponseV2 stays null, which leads to the not-found dialog below.
                    Object inquireResponseO = new Gson().fromJson(output, InquireResponseV2.class);
                    inquireResponseV2 = (InquireResponseV2) inquireResponseO;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (inquireResponseV2 == null) {
                    MessageDialog msgDialog = new MessageDialog(getActivity());
                    msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                    msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                    msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                    // The empty ActionCallback adds no action to the OK button beyond what
                    // DialogButtonListener does itself.
                    DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                        @Override
                        public void onAction() {

                        }
                    });

                    msgDialog.positiveButton.setOnClickListener(okListener);
                    msgDialog.showDialog();
                } else {
                    // Response code 00 is the only one that goes on to read bills. The billDetails
                    // field is decoded a second time with Gson into a list of BillDetailV2, using
                    // the Type from BillDetailListTypeToken.
                    if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                        Type billDetailListType = new BillDetailListTypeToken().getType();

                        List<BillDetailV2> billDetailV2s = new Gson().fromJson(inquireResponseV2.billDetails, billDetailListType);
                        ArrayList<BillDetail> billDetails = new ArrayList<>();
                        if (billDetailV2s != null) {
                            for (BillDetailV2 billDetailV2 : billDetailV2s
                            ) {
                                BillDetail billDetail = new BillDetail();
                                // Each V2 item is passed with a fresh BillDetail and the output
                                // list to PaymentHelper.copyBillDetail. The list stays empty
                                // unless that helper fills it.
                                PaymentHelper.copyBillDetail(billDetailV2, billDetail, billDetails, billDetail);
                            }
                        }
                        inquireResponseV2.setBillDetails(billDetails);
                        if (inquireResponseV2.getBillDetails() == null) {
                            MessageDialog msgDialog = new MessageDialog(getActivity());
                            msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                            msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                            msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                            DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                                @Override
                                public void onAction() {

                                }
                            });

                            msgDialog.positiveButton.setOnClickListener(okListener);
                            msgDialog.showDialog();
                        } else {
                            // A non-empty bill list opens the detail screen. An empty one shows
                            // the same no-debt message that response code 08 shows.
                            if (inquireResponseV2.getBillDetails().size() > 0) {
                                loadingDialog.hideLoading();
                                // Replaces the raw response text stored in doInBackground with the
                                // parsed inquiry id, which is the value sent to the detail screen.
                                inquireId = inquireResponseV2.getInquireId();
                                // Maps the V2 reply onto the InquireResponse shape: paymentCode
                                // becomes customerId, and the name and address fields are renamed.
                                // The full V2 object is attached as well.
                                InquireResponse inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                                inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                                inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                                inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                                inquireResponse.setInquireResponseV2(inquireResponseV2);
                                inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                                Fragment fragmentNew;
                                fragmentNew = new BillPaymentDetailFragment();
                                Bundle bundle = new Bundle();
                                // For service type 32, the provider id and name are fixed and the
                                // response goes under the inquirePartnerResponse key instead of
                                // inquireResponse. The detail fragment must therefore read the key
                                // matching this branch.
                                if (serviceType.equalsIgnoreCase("32")) {
                                    bundle.putString("provinceId", "MBP");
                                    bundle.putString("provinceName", "Mobifone");
                                    bundle.putString("serviceType", serviceType);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquirePartnerResponse", inquireResponse);
                                } else {
                                    bundle.putString("provinceId", providerCode);
                                    // A fixed name is used for service type 2 or the literal
                                    // provider code. Otherwise the name is a fixed prefix followed
                                    // by provinceName from the click handler, which gives just the
                                    // prefix and a space when no province matched.
                                    if (serviceType.equalsIgnoreCase("2") || providerCode.equalsIgnoreCase("VNP")) {
                                        bundle.putString("provinceName", "Vinaphone");
                                    } else {
                                        bundle.putString("provinceName", "VNPT " + provinceName);
                                    }
                                    bundle.putString("serviceType", serviceType);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", inquireResponse);
                                }

                                bundle.putString("billingInquireResponse", inquireId);
                                fragmentNew.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // Adding to the back stack lets Back return to this list. Because
                                // rootView is cached, the list reappears without another load.
                                transaction.addToBackStack(null);
                                // Replaces whatever fragment sits in the container with id
                                // fragment, so the host activity's layout must contain that
                                // container.
                                transaction.replace(R.id.fragment, fragmentNew, null);
                                transaction.commit();
                            } else {
                                MessageDialog msgDialog = new MessageDialog(getActivity());
                                msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                                msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                                msgDialog.setDialogMessage("Khách hàng không còn nợ");
                                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                    }
                                });

                                msgDialog.positiveButton.setOnClickListener(okListener);

                                msgDialog.showDialog();
                            }
                        }
                    } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                        MessageDialog msgDialog = new MessageDialog(getActivity());
                        msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                        msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                        msgDialog.setDialogMessage("Khách hàng không còn nợ");
                        DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        });

                        msgDialog.positiveButton.setOnClickListener(okListener);

                        msgDialog.showDialog();
                    } else {
                        MessageDialog msgDialog = new MessageDialog(getActivity());
                        msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                        msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                        // Any other code is looked up in ApiConstants.serviceMessages. If no text
                        // is found, a fixed customer-not-found message is shown.
                        msgDialog.setDialogMessage(ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                        DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        });

                        msgDialog.positiveButton.setOnClickListener(okListener);

                        msgDialog.showDialog();
                    }
                }
            } else {
                // Reached when the response is null or empty.
                MessageDialog msgDialog = new MessageDialog(getActivity());
                msgDialog.setPositiveText(getString(R.string.dialog_ok_button));
                msgDialog.setDialogTitle(getString(R.string.error_dialog_title));
                msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new ActionCallback() {
                    @Override
                    public void onAction() {

                    }
                });

                msgDialog.positiveButton.setOnClickListener(okListener);

                msgDialog.showDialog();
            }
        }
    }

    /**
     * Fetches the province list and, on success, replaces the static ApiConstants.provinces used
     * by the list click handler.
     */
    public class ProvinceLoadTask extends AsyncTask<Void, Void, String> {

        /**
         * The spinner is built at construction time from the fragment's context, so the task must
         * be created while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(Void... params) {
            // Starts empty. Any exception from the call is swallowed and leaves the empty string,
            // which onPostExecute treats as no reply. The cache then stays empty and a later
            // fragment instance will try again.
            String output = "";
            try {
                output = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {

            }
            Log.e("------OUT", String.valueOf(output));
            return output;
        }

        @Override
        public void onPostExecute(final String output) {
            loadingDialog.hideLoading();
            if (output != null & !"".equalsIgnoreCase(output)) {
                ProvinceResponse provinceResponse = null;
                try {
                    // Parsed with Jackson rather than Gson. A parse failure surfaces as an
                    // IOException, which is logged and leaves provinceResponse null.
                    provinceResponse = new ObjectMapper().readValue(output, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                // Only code 00 with a non-empty list touches the cache. Every other outcome leaves
                // the previous list in place.
                if (provinceResponse != null && "00".equalsIgnoreCase(provinceResponse.getResponseCode())) {
                    if (provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                        List<Province> provinceList = provinceResponse.getProvincesList();
                        // A new list is assigned and then filled. Both steps run on the main
                        // thread, like the click handler, so the handler never sees it
                        // half-filled.
                        ApiConstants.provinces = new ArrayList<>();
                        for (int i = 0; i < provinceList.size(); i++) {
                            Province province = provinceList.get(i);
                            ApiConstants.provinces.add(province);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inquiry for ten-digit type 2 customers. The reply is read in one of two shapes, chosen by
     * its serviceCode field: code 32 uses the partner response format, and anything else uses the
     * InquireResponseV2 format shared with InquireTask.
     */
    public class VnptInquireTask extends AsyncTask<String, Void, String> {
        /**
         * Built when the task is constructed, so construction must happen while an activity is
         * attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String customerCode;
        public final String serviceType;
        public final String providerCode;

        public VnptInquireTask(String providerCode, String customerCode, String serviceType) {
            this.providerCode = providerCode.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Unlike InquireTask, this task does not write inquireId here; only its success paths
            // set it.
            String output = FenbeNoApiClient.inquireBillForMnp(customerCode, providerCode, serviceType, "");
            Log.e("------OUT", String.valueOf(output));
            return output;
        }

        @Override
        public void onCancelled() {
            // Hides the spinner, since onPostExecute is not called for a cancelled task.
            inquireTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final String output) {
            inquireTask = null;
            loadingDialog.hideLoading();

            if (output != null & !"".equalsIgnoreCase(output)) {
                // Defaults to 1. A missing serviceCode key or non-JSON text throws and is caught,
                // keeping 1, and an empty value is reset to 1. For example, a reply with
                // serviceCode 32 takes the partner path, while serviceCode 5 takes the V2 path
                // using the provider and service reported in the reply.
                String mnpserviceCode = "1";
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    mnpserviceCode = jsonObject.getString("serviceCode");
                    if (TextUtils.isEmpty(mnpserviceCode))
                        mnpserviceCode = "1";
                } catch (Exception e) {
                }
                if (mnpserviceCode.equalsIgnoreCase("32")) {
                    // Parsed through PaymentHelper.parseJson. A null result leads to the not-found
                    // dialog.
                    Object inquireResponseO = PaymentHelper.parseJson(output, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerResponse = (InquirePartnerElectricResponse) inquireResponseO;
                    if (inquirePartnerResponse == null) {
                        MessageDialog msgDialog = new MessageDialog(getActivity());
                        PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                        // The title here comes from an app-name string in another resource class,
                        // not the error title used on the V2 path.
                        msgDialog.setDialogTitle(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                        msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                        DialogButtonListener okListener = new DialogButtonListener(msgDialog, new PartnerNotFoundAction());
                        msgDialog.positiveButton.setOnClickListener(okListener);

                        msgDialog.showDialog();
                    } else {
                        // Any code other than 00, including a null code, shows the mapped service
                        // message or the fallback text. Unlike the V2 path, 08 gets no separate
                        // message here.
                        if (inquirePartnerResponse.getResponseCode() == null || !inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            MessageDialog msgDialog = new MessageDialog(getActivity());
                            PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                            msgDialog.setDialogTitle(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                            msgDialog.setDialogMessage(ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            DialogButtonListener okListener = new DialogButtonListener(msgDialog, new PartnerErrorAction());

                            msgDialog.positiveButton.setOnClickListener(okListener);

                            msgDialog.showDialog();
                        } else {
                            // Success also requires a bill amount. A missing amount shows
                            // not-found, and the exact string 0 shows no-debt. The comparison is
                            // on text, so a value such as 0.00 would go on to the payment screen.
                            if (inquirePartnerResponse.getBillAmount() == null) {
                                MessageDialog msgDialog = new MessageDialog(getActivity());
                                PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                msgDialog.setDialogTitle(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                                msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new PartnerAmountMissingAction());
                                msgDialog.positiveButton.setOnClickListener(okListener);

                                msgDialog.showDialog();
                            } else {
                                if (inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    MessageDialog msgDialog = new MessageDialog(getActivity());
                                    PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                    msgDialog.setDialogTitle(getActivity().getString(com.telviren.idg.sdk.R.string.app_name));
                                    msgDialog.setDialogMessage("Khách hàng không còn nợ");
                                    DialogButtonListener okListener = new DialogButtonListener(msgDialog, new PartnerNoDebtAction());
                                    msgDialog.positiveButton.setOnClickListener(okListener);

                                    msgDialog.showDialog();
                                } else {
                                    loadingDialog.hideLoading();
                                    // The partner response's inquiry id becomes the shared
                                    // inquireId forwarded to the detail screen.
                                    inquireId = inquirePartnerResponse.getInquireId();
                                    // The constructor arguments are positional, so these nine
                                    // values must stay in the order that InquirePartnerResponse's
                                    // constructor expects.
                                    InquirePartnerResponse inquirePartnerResponse1 = new InquirePartnerResponse(
                                            inquirePartnerResponse.getResponseCode(),
                                            inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(),
                                            inquirePartnerResponse.getTransResponseId(), inquirePartnerResponse.getTransRequestId(),
                                            inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(),
                                            inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                                    Fragment fragmentNew = new BillPaymentDetailFragment();
                                    // PaymentHelper.bundleOf is passed the provinceName and
                                    // paymentType keys with their values.
                                    Bundle bundle = PaymentHelper.bundleOf("provinceName",
                                            "Mobifone",
                                            "paymentType",
                                            "BILLVNPT");
                                    // PaymentHelper.putProviderAndService is given the partner
                                    // response and the key names provinceId and serviceType,
                                    // whereas the V2 path writes those keys directly.
                                    PaymentHelper.putProviderAndService(inquirePartnerResponse, bundle, "provinceId",
                                            "serviceType");
                                    bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    // Stored under inquirePartnerResponse, unlike the
                                    // inquireResponse key used on the V2 path, so the detail
                                    // fragment tells the two result shapes apart by key.
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse1);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    fragmentNew.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, fragmentNew, null);
                                    transaction.commit();
                                }
                            }
                        }
                    }

                } else {
                    // Same parsing and dialogs as InquireTask, except that the OK text goes
                    // through PaymentHelper.setOkButtonText and each dialog gets its own callback
                    // class.
                    InquireResponseV2 inquireResponseV2 = null;
                    try {
                        Object inquireResponseO = new Gson().fromJson(output, InquireResponseV2.class);
                        inquireResponseV2 = (InquireResponseV2) inquireResponseO;
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (inquireResponseV2 == null) {
                        MessageDialog msgDialog = new MessageDialog(getActivity());
                        PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                        msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                        msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                        DialogButtonListener okListener = new DialogButtonListener(msgDialog, new InquiryNotFoundAction());
                        msgDialog.positiveButton.setOnClickListener(okListener);
                        msgDialog.showDialog();
                    } else {
                        if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                            // Decodes the embedded billDetails value again into a BillDetailV2
                            // list, this time with the Type from BillDetailListType.
                            Type billDetailListType = new BillDetailListType().getType();
                            List<BillDetailV2> billDetailV2s = new Gson().fromJson(inquireResponseV2.billDetails, billDetailListType);
                            ArrayList<BillDetail> billDetails = new ArrayList<>();
                            if (billDetailV2s != null) {
                                for (BillDetailV2 billDetailV2 : billDetailV2s
                                ) {
                                    BillDetail billDetail = new BillDetail();
                                    PaymentHelper.copyBillDetail(billDetailV2, billDetail, billDetails, billDetail);
                                }
                            }
                            inquireResponseV2.setBillDetails(billDetails);
                            if (inquireResponseV2.getBillDetails() == null) {
                                MessageDialog msgDialog = new MessageDialog(getActivity());
                                PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                                msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new BillDetailsMissingAction());
                                msgDialog.positiveButton.setOnClickListener(okListener);
                                msgDialog.showDialog();
                            } else {
                                if (inquireResponseV2.getBillDetails().size() > 0) {
                                    loadingDialog.hideLoading();
                                    // Replaces inquireId with the parsed inquiry id before it is
                                    // bundled below.
                                    inquireId = inquireResponseV2.getInquireId();
                                    InquireResponse inquireResponse = new InquireResponse();
                                    inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                    inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                                    inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                                    inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                                    inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                                    inquireResponse.setInquireResponseV2(inquireResponseV2);
                                    inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                                    Fragment fragmentNew;
                                    fragmentNew = new BillPaymentDetailFragment();
                                    Bundle bundle = new Bundle();

                                    // When the serviceCode is 1, including the fallback for a
                                    // missing field, the task's own provider code and service type
                                    // 3 are used. Otherwise the provider and service code come
                                    // from the reply, for example serviceCode 5 with the reply's
                                    // provider code.
                                    if (mnpserviceCode.equalsIgnoreCase("1")) {
                                        bundle.putString("provinceId", providerCode);
                                        bundle.putString("serviceType", serviceType);
                                    } else {
                                        bundle.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                        bundle.putString("serviceType", inquireResponseV2.getServiceCode());
                                    }
                                    // The provider name is the same fixed value for every V2
                                    // result of this task, whatever the provider code chosen
                                    // above.
                                    bundle.putString("provinceName", "Vinaphone");
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", inquireResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    fragmentNew.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, fragmentNew, null);
                                    transaction.commit();
                                } else {
                                    {
                                        MessageDialog msgDialog = new MessageDialog(getActivity());
                                        PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                        msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                                        msgDialog.setDialogMessage("Khách hàng không còn nợ");
                                        DialogButtonListener okListener = new DialogButtonListener(msgDialog, new NoDebtAction());
                                        msgDialog.positiveButton.setOnClickListener(okListener);
                                        msgDialog.showDialog();
                                    }
                                }
                            }
                        } else {
                            // As in InquireTask, code 08 shows the same no-debt message as an
                            // empty bill list.
                            if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                                MessageDialog msgDialog = new MessageDialog(getActivity());
                                PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                                msgDialog.setDialogMessage("Khách hàng không còn nợ");
                                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new DebtClearedAction());
                                msgDialog.positiveButton.setOnClickListener(okListener);
                                msgDialog.showDialog();
                            } else {
                                MessageDialog msgDialog = new MessageDialog(getActivity());
                                PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                                msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                                // Other codes map through ApiConstants.serviceMessages, falling
                                // back to the customer-not-found text.
                                msgDialog.setDialogMessage(ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new InquiryErrorAction());
                                msgDialog.positiveButton.setOnClickListener(okListener);
                                msgDialog.showDialog();
                            }
                        }
                    }
                }
            } else {
                // Reached when the response is null or empty, including a network call that
                // returned nothing.
                MessageDialog msgDialog = new MessageDialog(getActivity());
                PaymentHelper.setOkButtonText(BillHistoryFragment.this, R.string.dialog_ok_button, msgDialog);
                msgDialog.setDialogTitle(getActivity().getString(R.string.error_dialog_title));
                msgDialog.setDialogMessage("Không tìm thấy dữ liệu");
                DialogButtonListener okListener = new DialogButtonListener(msgDialog, new EmptyResponseAction());
                msgDialog.positiveButton.setOnClickListener(okListener);
                msgDialog.showDialog();
            }
        }
    }
}
