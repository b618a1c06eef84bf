/*
 * Binds saved bill-payment records to list rows and, when a row's payment button is tapped,
 * queries that customer's bill in the background. It then either opens the bill payment detail
 * screen or shows a message dialog. getView fills each row from a BankRecord and chooses a task by
 * service type: LookupTask for types 1, 7 and 8, and InquiryTask for type 2. Both tasks show a
 * loading dialog, call PayApiClient.inquireBill off the main thread, and parse the JSON reply back
 * on the main thread. They share the adapter's inquireId, lookupTask and activity fields, and
 * navigation casts activity to FragmentActivity, so the host must be one.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PaymentHelper;
import app.config.ApiConstants;
import app.config.PayApiClient;
import app.database.BankRecord;
import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

/**
 * A BaseAdapter over a plain list, so the row count and the row contents come straight from items
 * on every call, and the list view only sees changes to it after notifyDataSetChanged is called on
 * this adapter.
 */
public class BillHistoryAdapter extends BaseAdapter {

    /**
     * Rows read provinceId, customerId, serviceType and customerName from each record, and the
     * click handler reads them again by position when the button is tapped rather than when the
     * row was bound.
     */
    public List<BankRecord> items;
    public Activity activity;
    /**
     * Created on the first getView call from the activity's system service and reused for every
     * later row.
     */
    public LayoutInflater inflater;

    /**
     * Stores the caller's list reference, not a copy, so adding to or removing from that list
     * changes what the adapter reports.
     */
    public BillHistoryAdapter(Activity activity, List<BankRecord> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so ids are not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The inflater is fetched lazily here instead of in the constructor, so building the
        // adapter needs no system service lookup.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row view is reused as is; every child below is looked up and re-bound for the
        // new position, so values from the earlier row are overwritten only where this method sets
        // them.
        if (view == null) {
            view = inflater.inflate(R.layout.list_bill_history_row, null);
        }

        TextView tvServiceName = view.findViewById(R.id.tvServiceName);
        TextView tvCustomerId = view.findViewById(R.id.tvCustomerId);
        TextView tvName = view.findViewById(R.id.tvName);
        ImageView ivLogoBank = view.findViewById(R.id.ivLogoBank);
        SquareRelativeLayout lnBtPayment = view.findViewById(R.id.lnBtPayment);

        // A new listener is attached on every bind; it captures the final position, so a tap
        // always acts on the record that was last bound to this row.
        lnBtPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String provinceId = items.get(position).provinceId;
                String customerId = items.get(position).customerId;
                String serviceCode = items.get(position).serviceType;
                String str = "";

                // Looks up the display name of the record's province in the shared province list;
                // str stays empty when the list is null, empty or has no id matching
                // case-insensitively, and the first match ends the search.
                List<Province> provinces = ApiConstants.provinces;
                if (provinces != null && provinces.size() > 0) {
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            str = ApiConstants.provinces.get(i).getProvinceName();
                            break;
                        }
                    }
                }

                // A null, empty or all-blank customer id starts no request at all, so the tap does
                // nothing.
                if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
                    // Types 1, 7 and 8 run a lookup with the province id as provider and service
                    // type "1"; for example a type-7 record with province "HNI" calls
                    // LookupTask("HNI", id, "1", "", name). Type 2 runs an inquiry with the fixed
                    // provider "VNP" and type "3". Any other type starts nothing.
                    if ("1".equalsIgnoreCase(serviceCode) || "7".equalsIgnoreCase(serviceCode) || "8".equalsIgnoreCase(serviceCode)) {
                        lookupTask = new LookupTask(provinceId, customerId, "1", "", str);
                        lookupTask.execute();
                    } else {
                        if ("2".equalsIgnoreCase(items.get(position).serviceType)) {
                            inquiryTask = new InquiryTask("VNP", customerId, "3");
                            inquiryTask.execute();
                        }
                    }
                }

            }
        });


        // The customer id is shown unchanged; the name view is hidden when the name is null or
        // empty.
        tvCustomerId.setText(items.get(position).customerId);
        if (null == items.get(position).customerName || "".equalsIgnoreCase(items.get(position).customerName)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(items.get(position).customerName);
        }
        // Every branch below loads this same address through Glide and differs only in the label
        // text and the placeholder drawable shown until the image arrives or when it cannot be
        // loaded.
        String str = "https://pay-assets.example/img_app/bank/";
        // Service type decides the row label and placeholder: 1, 2, 7 and 8 each get their own
        // pair, compared case-insensitively, and every other value falls into the final branch.
        if (items.get(position).serviceType.equalsIgnoreCase("1")) {
            tvServiceName.setText("Thanh toán cước viễn thông");
            Glide.with(activity).asDrawable().load(str).placeholder(R.drawable.vnpt1).centerCrop().fitCenter().into(ivLogoBank);
        } else if (items.get(position).serviceType.equalsIgnoreCase("2")) {
            tvServiceName.setText("Di động trả sau");
            Glide.with(activity).asDrawable().load(str).placeholder(R.drawable.mobile).centerCrop().fitCenter().into(ivLogoBank);
        } else if (items.get(position).serviceType.equalsIgnoreCase("7")) {
            tvServiceName.setText("Điện thoại cố định");
            Glide.with(activity).asDrawable().load(str).placeholder(R.drawable.telecom).centerCrop().fitCenter().into(ivLogoBank);
        } else if (items.get(position).serviceType.equalsIgnoreCase("8")) {
            tvServiceName.setText("Internet");
            Glide.with(activity).asDrawable().load(str).placeholder(R.drawable.internet).centerCrop().fitCenter().into(ivLogoBank);
        } else {
            tvServiceName.setText("Dịch vụ khác");
            Glide.with(activity).asDrawable().load(str).placeholder(R.drawable.vnpt).centerCrop().fitCenter().into(ivLogoBank);
        }

        return view;
    }


    /**
     * Holds the most recent inquiry task started from a row tap; inquireId is shared by both task
     * classes, first set to the raw reply in the background and then replaced by the reply's
     * inquire id on success.
     */
    public InquiryTask inquiryTask = null;
    public String inquireId = "";

    /**
     * Runs a bill inquiry for a post-paid mobile record and routes the reply either to the
     * partner-response form or to the bill-detail form of the detail screen, based on the
     * serviceCode field in the reply.
     */
    public class InquiryTask extends AsyncTask<String, Integer, String> {
        public final String provider;
        public final String serviceType;
        public final String customerId;
        /**
         * Each task builds its own loading dialog against the adapter's activity when the task
         * object is created.
         */
        public final LoadingDialog progressHelper = new LoadingDialog(activity);

        /**
         * All three arguments are trimmed here, so none of them may be null.
         */
        public InquiryTask(String provider, String customerId, String serviceType) {
            this.provider = provider.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
        }

        /**
         * Runs on the main thread before doInBackground, so the loading dialog is visible for the
         * whole request.
         */
        @Override
        public void onPreExecute() {
            progressHelper.showLoading();
            super.onPreExecute();

        }

        /**
         * The varargs params are ignored; the request uses the values fixed in the constructor.
         * Service type "1" is sent unchanged and every other value is sent as "3"; for example the
         * row tap passes "3", which reaches the last branch and sends "3".
         */
        @Override
        public String doInBackground(String... params) {
            String result = null;
            if ("1".equalsIgnoreCase(serviceType)) {
                result = PayApiClient.inquireBill(customerId, provider, serviceType, "");
            } else if (serviceType.equalsIgnoreCase("32")) {
                result = PayApiClient.inquireBill(customerId, provider, "3", "");
            } else if (serviceType.equalsIgnoreCase("2")) {
                result = PayApiClient.inquireBill(customerId, provider, "3", "");
            } else {
                result = PayApiClient.inquireBill(customerId, provider, "3", "");
            }
            // Written on the background thread; until onPostExecute replaces it with the reply's
            // inquire id, it holds the whole raw reply string.
            inquireId = result;

            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        /**
         * Runs on the main thread with the reply. It checks for an empty reply, reads serviceCode,
         * then parses either a partner-electric response or an InquireResponseV2 and shows a
         * dialog or opens BillPaymentDetailFragment.
         */
        @Override
        public void onPostExecute(final String result) {
            lookupTask = null;
            progressHelper.hideLoading();

            MessageDialog dialog;
            // A null or empty reply shows the not-found dialog and stops, so nothing below has to
            // handle a missing body.
            if (result == null | "".equalsIgnoreCase(result)) {
                dialog = new MessageDialog(activity);
                dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                dialog.setDialogMessage("Không tìm thấy dữ liệu");
                // Each dialog gets its own callback class wrapped in a DialogButtonListener bound
                // to that dialog, so the OK button's action differs per outcome.
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryEmptyResultCallback()));
                dialog.showDialog();
                return;
            }

            // Defaults to "1" when the reply is not a JSON object, has no serviceCode key
            // (getString throws and the catch keeps the default) or has an empty value; for
            // example {"responseCode":"00"} leaves "1".
            String strResCode = "1";
            try {
                JSONObject jsonObject = new JSONObject(result);
                strResCode = jsonObject.getString("serviceCode");
                if (TextUtils.isEmpty(strResCode)) strResCode = "1";
            } catch (Exception e) {
                // keep the default service code
            }

            // A serviceCode of "32" means the reply is parsed as a partner-electric response;
            // every other code, including the default "1", goes to the InquireResponseV2 branch
            // below.
            if (strResCode.equalsIgnoreCase("32")) {
                InquirePartnerElectricResponse inquirePartnerElectricResponse = PaymentHelper.parseJson(result, InquirePartnerElectricResponse.class);

                if (inquirePartnerElectricResponse == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setDialogMessage("Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PartnerNoDataCallback()));
                    dialog.showDialog();
                } else if (inquirePartnerElectricResponse.getResponseCode() == null || !inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setDialogMessage(ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PartnerErrorCallback()));
                    dialog.showDialog();
                } else {
                    // Only a success reply with a non-null amount other than the exact string "0"
                    // opens the detail screen; a null amount gives the not-found dialog and "0"
                    // gives the no-debt dialog.
                    if (inquirePartnerElectricResponse.getBillAmount() == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setDialogMessage("Không tìm thấy dữ liệu");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PartnerNoAmountCallback()));
                        dialog.showDialog();
                    } else if (inquirePartnerElectricResponse.getBillAmount().equalsIgnoreCase("0")) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setDialogMessage("Khách hàng không còn nợ");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PartnerNoDebtCallback()));
                        dialog.showDialog();
                    } else {
                        progressHelper.hideLoading();

                        // Replaces the raw reply kept in inquireId with the reply's own inquire
                        // id, which is then passed on as billingInquireResponse.
                        inquireId = inquirePartnerElectricResponse.getInquireId();

                        // Copies the partner-electric fields into an InquirePartnerResponse so the
                        // detail screen gets the type it reads; it is put in the bundle with
                        // putSerializable.
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(
                                inquirePartnerElectricResponse.getResponseCode(),
                                inquirePartnerElectricResponse.getDescription(),
                                inquirePartnerElectricResponse.getSecureCodeCode(),
                                inquirePartnerElectricResponse.getTransResponseId(),
                                inquirePartnerElectricResponse.getTransRequestId(),
                                inquirePartnerElectricResponse.getOptions(),
                                inquirePartnerElectricResponse.getServiceId(),
                                inquirePartnerElectricResponse.getPaymentCode(),
                                inquirePartnerElectricResponse.getBillAmount());

                        BillPaymentDetailFragment billPaymentDetailFragment = new BillPaymentDetailFragment();
                        // The bundle starts with a fixed provider name and payment type; the
                        // helper is then given the response along with the key names provinceId
                        // and serviceType.
                        Bundle bundle = PaymentHelper.bundleOf("provinceName", "Mobifone",
                                "paymentType", "BILLVNPT");
                        PaymentHelper.putResponseIds(inquirePartnerElectricResponse, bundle, "provinceId", "serviceType");
                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putString("billingInquireResponse", inquireId);
                        billPaymentDetailFragment.setArguments(bundle);
                        // The transaction swaps the detail fragment into the R.id.fragment
                        // container and adds it to the back stack so Back returns to the list;
                        // commitAllowingStateLoss avoids an exception when the activity has
                        // already saved its state, at the cost of the change possibly being lost
                        // on restore.
                        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, billPaymentDetailFragment, null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                }
            } else {
                // Gson parse errors are logged and leave inquireResponse null, which the next
                // check turns into the not-found dialog.
                InquireResponseV2 inquireResponse = null;
                try {
                    inquireResponse = new Gson().fromJson(result, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (inquireResponse == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                    dialog.setDialogMessage("Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryNoDataCallback()));
                    dialog.showDialog();
                } else {
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // billDetails arrives in a form that needs a second Gson pass, using the
                        // list type from BillDetailListType, before it can be converted item by
                        // item.
                        Type type = new BillDetailListType().getType();

                        List<BillDetailV2> billDetails = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, type);
                        // Each BillDetailV2 is handed to the helper with a new BillDetail and the
                        // target list; when billDetails is null the list stays empty, which later
                        // leads to the no-debt dialog.
                        ArrayList<BillDetail> billDetailList = new ArrayList<>();
                        if (billDetails != null) {
                            for (BillDetailV2 billDetailv2 : billDetails) {
                                BillDetail billDetail = new BillDetail();
                                PaymentHelper.copyBillDetail(billDetailv2, billDetail, billDetailList, billDetail);
                            }
                        }

                        inquireResponse.setBillDetails(billDetailList);
                        if (inquireResponse.getBillDetails() == null) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            dialog.setDialogMessage("Không tìm thấy dữ liệu");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryNoBillDetailsCallback()));
                            dialog.showDialog();
                        } else {
                            // A non-empty detail list opens the detail screen; an empty list means
                            // nothing is owed and shows the no-debt dialog.
                            if (inquireResponse.getBillDetails().size() > 0) {
                                progressHelper.hideLoading();

                                inquireId = inquireResponse.getInquireId();
                                // Repacks the V2 reply into the older InquireResponse the detail
                                // screen reads, with paymentCode as the customer id and the full
                                // V2 object attached as well.
                                InquireResponse inquireResponse1 = new InquireResponse();
                                inquireResponse1.setBillAmount(inquireResponse.getBillAmount());
                                inquireResponse1.setCustomerId(inquireResponse.getPaymentCode());
                                inquireResponse1.setCustomerName(inquireResponse.getNameCustomer());
                                inquireResponse1.setCustomerAddress(inquireResponse.getAddressCustomer());
                                inquireResponse1.setBillDetailList(inquireResponse.getBillDetails());
                                inquireResponse1.setInquireResponseV2(inquireResponse);
                                inquireResponse1.setRegionId(inquireResponse.getRegionId());
                                BillPaymentDetailFragment billPaymentDetailFragment = new BillPaymentDetailFragment();
                                Bundle bundle = new Bundle();
                                // With serviceCode "1" the task's own provider and service type
                                // are forwarded, for example "VNP" and "3" from a row tap; any
                                // other code forwards the provider code and service code taken
                                // from the reply.
                                if (strResCode.equalsIgnoreCase("1")) {
                                    bundle.putString("provinceId", provider);
                                    bundle.putString("serviceType", serviceType);
                                } else {
                                    bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                    bundle.putString("serviceType", inquireResponse.getServiceCode());
                                }
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse1);
                                bundle.putString("billingInquireResponse", inquireId);
                                billPaymentDetailFragment.setArguments(bundle);
                                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, billPaymentDetailFragment, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                dialog = new MessageDialog(activity);
                                dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                                dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                                dialog.setDialogMessage("Khách hàng không còn nợ");
                                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryNoDebtCallback()));
                                dialog.showDialog();
                            }
                        }
                    } else {
                        // Response code "08" is handled like an empty bill and shows the no-debt
                        // dialog; every other failure code goes through the serviceMessages lookup
                        // with its generic fallback.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            dialog.setDialogMessage("Khách hàng không còn nợ");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryNoDebtCodeCallback()));
                            dialog.showDialog();
                        } else {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            dialog.setDialogMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InquiryErrorCallback()));
                            dialog.showDialog();
                        }
                    }
                }
            }

        }

        /**
         * Runs on the main thread instead of onPostExecute when the task is cancelled, so the
         * loading dialog is closed and no result dialog is shown.
         */
        @Override
        public void onCancelled() {
            lookupTask = null;
            progressHelper.hideLoading();
        }
    }

    /**
     * Holds the lookup started by the latest row tap; both task classes set it back to null when
     * they finish or are cancelled.
     */
    public LookupTask lookupTask = null;

    /**
     * Runs a bill lookup for telecom, fixed-line and internet records and always parses the reply
     * as InquireResponseV2, with no serviceCode step.
     */
    public class LookupTask extends AsyncTask<String, Integer, String> {
        public final String provider;
        public final String serviceType;
        public final String customerId;
        public final LoadingDialog progressHelper = new LoadingDialog(activity);
        /**
         * Used only to build the display name for providers other than "VNP" when opening the
         * detail screen.
         */
        public String provinceName;

        /**
         * provider, customerId, serviceType and typeAssetId are trimmed, so none may be null;
         * provinceName is stored as given and may be empty.
         */
        public LookupTask(String provider, String customerId, String serviceType, String typeAssetId, String provinceName) {
            this.provider = provider.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            typeAssetId.trim();
            this.provinceName = provinceName;
        }

        /**
         * Shows the loading dialog on the main thread before the request starts.
         */
        @Override
        public void onPreExecute() {
            progressHelper.showLoading();
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {
            // Unlike InquiryTask, the service type is sent unchanged; the row tap always passes
            // "1".
            String result = PayApiClient.inquireBill(customerId, provider, serviceType, "");

            inquireId = result;

            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onPostExecute(final String result) {
            // Clears the shared task reference first, then closes the loading dialog before any
            // result dialog or screen change.
            lookupTask = null;
            progressHelper.hideLoading();
            MessageDialog dialog;

            // A null or empty reply shows the not-found dialog and returns before parsing.
            if (result == null | "".equalsIgnoreCase(result)) {
                dialog = new MessageDialog(activity);
                dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                dialog.setDialogMessage("Không tìm thấy dữ liệu");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                dialog.showDialog();
                return;
            }

            InquireResponseV2 inquireResponse = null;

            try {
                inquireResponse = new Gson().fromJson(result, InquireResponseV2.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (inquireResponse == null) {
                dialog = new MessageDialog(activity);
                dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                dialog.setDialogMessage("Không tìm thấy dữ liệu");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpHandler()));
                dialog.showDialog();
            } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                Type type = new LookupBillDetailListType().getType();

                // Same second Gson pass as in InquiryTask, using the list type from
                // LookupBillDetailListType; a null result leaves billDetailList empty.
                List<BillDetailV2> billDetails = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, type);
                ArrayList<BillDetail> billDetailList = new ArrayList<>();
                if (billDetails != null) {
                    for (BillDetailV2 billDetailv2 : billDetails) {
                        BillDetail billDetail = new BillDetail();
                        PaymentHelper.copyBillDetail(billDetailv2, billDetail, billDetailList, billDetail);
                    }
                }

                inquireResponse.setBillDetails(billDetailList);
                if (inquireResponse.getBillDetails() == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                    dialog.setDialogMessage("Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpTask()));
                    dialog.showDialog();
                } else {
                    // At least one bill detail opens the detail screen; an empty list shows the
                    // no-debt dialog instead.
                    if (inquireResponse.getBillDetails().size() > 0) {
                        progressHelper.hideLoading();

                        inquireId = inquireResponse.getInquireId();
                        InquireResponse inquireResponse1 = new InquireResponse();
                        inquireResponse1.setBillAmount(inquireResponse.getBillAmount());
                        inquireResponse1.setCustomerId(inquireResponse.getPaymentCode());
                        inquireResponse1.setCustomerName(inquireResponse.getNameCustomer());
                        inquireResponse1.setCustomerAddress(inquireResponse.getAddressCustomer());
                        inquireResponse1.setBillDetailList(inquireResponse.getBillDetails());
                        inquireResponse1.setInquireResponseV2(inquireResponse);
                        inquireResponse1.setRegionId(inquireResponse.getRegionId());
                        BillPaymentDetailFragment billPaymentDetailFragment = new BillPaymentDetailFragment();
                        Bundle bundle = new Bundle();
                        // Service type "32" forwards fixed provider values and stores the response
                        // under inquirePartnerResponse. Any other type forwards the task's
                        // provider and stores it under inquireResponse; the row tap always passes
                        // "1", so only that second branch is taken from this adapter.
                        if (serviceType.equalsIgnoreCase("32")) {
                            bundle.putString("provinceId", "MBP");
                            bundle.putString("provinceName", "Mobifone");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquirePartnerResponse", inquireResponse1);
                        } else {
                            bundle.putString("provinceId", provider);
                            // Provider "VNP" gets a fixed display name; any other provider gets a
                            // fixed prefix, a space and the province name from the click handler,
                            // so an unmatched province leaves just the prefix and a trailing
                            // space.
                            bundle.putString("provinceName", provider.equalsIgnoreCase("VNP") ? "Vinaphone" : "VNPT " + provinceName);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquireResponse", inquireResponse1);
                        }

                        // Forwards the inquire id from the reply, which replaced the raw reply
                        // stored in doInBackground a few lines above.
                        bundle.putString("billingInquireResponse", inquireId);
                        billPaymentDetailFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, billPaymentDetailFragment, null);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                        dialog.setDialogMessage("Khách hàng không còn nợ");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpListener()));
                        dialog.showDialog();
                    }
                }
            } else {
                // Response code "08" shows the no-debt dialog and returns, so the generic error
                // dialog below is not shown as well.
                if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                    dialog.setDialogMessage("Khách hàng không còn nợ");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpRunnable()));
                    dialog.showDialog();
                    return;
                }

                // Any other failure shows the message mapped to the response code in
                // ApiConstants.serviceMessages, or the generic customer-not-found text when the
                // map has no entry.
                MessageDialog errorDialog = new MessageDialog(activity);
                errorDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                errorDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                errorDialog.setDialogMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new NoOpAction()));
                errorDialog.showDialog();
            }

        }

        /**
         * On cancellation the shared reference is cleared and the loading dialog closed; no dialog
         * or navigation follows.
         */
        @Override
        public void onCancelled() {
            lookupTask = null;
            progressHelper.hideLoading();
        }
    }
}
