/*
 * Shows a list of saved bill reminders and starts a bill inquiry when a row's payment area is
 * tapped. The adapter's constructor reads a cached service configuration from shared preferences
 * and builds a logo URL and a display name for each of three service codes. getView then picks a
 * label and icon for each row from the item's service code. The click listener picks one of three
 * AsyncTask inner classes from the same codes. Each task shows a loading dialog, calls
 * FenbeNoApiClient off the main thread, and on the UI thread either opens a payment fragment or
 * shows a one-button message dialog. The tasks share the adapter's activity, the task fields and
 * inquireId.
 */
package app.remind.ui;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.BaseListAdapter;
import app.billpayment.history.BillPaymentDetailFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.context.WalletApplication;
import app.electric.payment.ElectricBillFragment;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

/**
 * List adapter for reminder rows; the activity passed in is used to inflate rows, load images,
 * build dialogs and, through a cast to FragmentActivity, run fragment transactions, so it must be
 * a FragmentActivity for any tap that reaches a successful inquiry.
 */
public class RemindAdapter extends BaseListAdapter {
    /**
     * Backing data, read by index in getCount, getItem, getView and the click listener; the list
     * is kept by reference, so changes made by the caller show up once the list view asks again.
     */
    public List<RemindItem> items;
    private Activity activity;
    /**
     * Groups thousands with no decimals, so 1500000 becomes "1,500,000"; the grouping separator
     * comes from the default locale.
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Holds the running telecom inquiry, set by the click listener and cleared in
     * BillInquireTask's onPostExecute and onCancelled.
     */
    BillInquireTask billTask = null;
    /**
     * Written in BillInquireTask.doInBackground with the raw response body, then replaced with the
     * parsed inquire id just before it goes into the fragment bundle under
     * "billingInquireResponse".
     */
    String inquireId = "";
    ElectricInquireTask electricTask = null;
    WaterInquireTask waterTask = null;
    private Map<String, String> logoUrls;
    private Map<String, String> serviceNames;

    /**
     * Both maps are filled only from the "configService" preference; when it is missing, empty or
     * fails to parse, they stay empty and every row uses the fallback labels and drawables.
     */
    public RemindAdapter(List<RemindItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        SharedPreferences sharedpreferences = WalletApplication.getAppContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedpreferences.edit();
        logoUrls = new HashMap<>();
        serviceNames = new HashMap<>();
        // The stored string is read again for each check; a null or empty value (compared ignoring
        // case) skips parsing completely.
        if (sharedpreferences.getString("configService", null) != null && !sharedpreferences.getString("configService", null).equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                Gson jsonParser = new Gson();
                // Gson maps the cached JSON onto ConfigServiceResponse; a malformed string throws
                // and lands in the empty catch, which leaves the maps as they were.
                configServiceResponse = jsonParser.fromJson(sharedpreferences.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> list = configServiceResponse.getListServiceGroup();
                if (list != null && !list.isEmpty()) {
                    for (ServiceGroup serviceGroup : list) {
                        // A group whose service list is null, or a service with a null code or
                        // image URL, throws a NullPointerException here or below; the catch ends
                        // the whole scan, so entries put before that point stay and later ones are
                        // lost.
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Only URLs that contain a dot get the density suffix; a URL
                                // without one is stored unchanged.
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    int index = serviceConfig.getImgUrl().lastIndexOf(".");
                                    String[] dataArr = new String[]{
                                            serviceConfig.getImgUrl().substring(0, index),
                                            serviceConfig.getImgUrl().substring(index + 1),
                                    };
                                    stringBuilder.append(dataArr[0]).append("@").append("3").append("x.").append(dataArr[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                // If several config entries share a code, the one seen last wins,
                                // because put replaces the earlier URL and name.
                                logoUrls.put("ELECTRIC", stringBuilder.toString());
                                serviceNames.put("ELECTRIC", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                StringBuilder stringBuilder = new StringBuilder();
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    int index = serviceConfig.getImgUrl().lastIndexOf(".");
                                    String[] dataArr = new String[]{
                                            serviceConfig.getImgUrl().substring(0, index),
                                            serviceConfig.getImgUrl().substring(index + 1),
                                    };
                                    stringBuilder.append(dataArr[0]).append("@").append("3").append("x.").append(dataArr[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                logoUrls.put("WATER", stringBuilder.toString());
                                serviceNames.put("WATER", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                StringBuilder stringBuilder = new StringBuilder();
                                if (serviceConfig.getImgUrl().contains(".")) {
                                    int index = serviceConfig.getImgUrl().lastIndexOf(".");
                                    String[] dataArr = new String[]{
                                            serviceConfig.getImgUrl().substring(0, index),
                                            serviceConfig.getImgUrl().substring(index + 1),
                                    };
                                    stringBuilder.append(dataArr[0]).append("@").append("3").append("x.").append(dataArr[1]);
                                } else {
                                    stringBuilder.append(serviceConfig.getImgUrl());
                                }
                                logoUrls.put("BILLPAYMENT_V2", stringBuilder.toString());
                                serviceNames.put("BILLPAYMENT_V2", serviceConfig.getServiceName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int getCount() {
        // One row per reminder, including null entries, which getView renders without filling any
        // text.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's subviews so a recycled row does not search its layout again; the holder
     * saves itself as the view's tag.
     */
    static class ItemViewHolder {
        UIV3TextView supplierView, billIdView, noAmountView, moneyView;
        ImageView iconView;
        View paymentLayout;

        ItemViewHolder(View view) {
            supplierView = view.findViewById(R.id.tvSupplier);
            billIdView = view.findViewById(R.id.billId);
            noAmountView = view.findViewById(R.id.tvNoAmount);
            moneyView = view.findViewById(R.id.tvMoney);
            paymentLayout = view.findViewById(R.id.rlPayment);
            iconView = view.findViewById(R.id.iv_icon);
            // getView depends on this tag to get the holder back for both new and recycled rows.
            view.setTag(this);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_list_remind_uiv3, null);
            viewHolder = new ItemViewHolder(convertView);
        }
        viewHolder = (ItemViewHolder) convertView.getTag();
        RemindItem item = items.get(position);
        // Both views are hidden first because rows are reused; the amount logic below makes at
        // most one of them visible again.
        viewHolder.noAmountView.setVisibility(View.GONE);
        viewHolder.paymentLayout.setVisibility(View.GONE);
        // The click listener reads the position from this tag instead of the captured argument, so
        // a recycled row always acts on the item it is currently showing.
        viewHolder.paymentLayout.setTag(position);
        if (item != null) {
            // Codes "1" and "2" share the telecom label and icon; the hard-coded label is replaced
            // by the config service name whenever a non-empty logo URL exists for that code.
            if (item.getServiceCode().equalsIgnoreCase("1")) {
                viewHolder.supplierView.setText("Thanh toán tiền viễn thông");
                if (logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty(logoUrls.get("BILLPAYMENT_V2"))) {
                    Glide.with(activity).load(logoUrls.get("BILLPAYMENT_V2")).into(viewHolder.iconView);
                    viewHolder.supplierView.setText(serviceNames.get("BILLPAYMENT_V2"));
                } else {
                    viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                }
            } else if (item.getServiceCode().equalsIgnoreCase("2")) {
                viewHolder.supplierView.setText("Thanh toán tiền viễn thông");
                if (logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty(logoUrls.get("BILLPAYMENT_V2"))) {
                    Glide.with(activity).load(logoUrls.get("BILLPAYMENT_V2")).into(viewHolder.iconView);
                    viewHolder.supplierView.setText(serviceNames.get("BILLPAYMENT_V2"));
                } else {
                    viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                }
            } else if (item.getServiceCode().equalsIgnoreCase("32")) {
                // Under code "32" the provider code is compared exactly (ignoring case) here,
                // while the click handler accepts any provider code that starts with "EVN"; a
                // provider such as "EVNHN" gets the electric action on tap but no label or icon
                // from this block.
                if (item.getServiceProviderCode().equalsIgnoreCase("EVN")) {
                    viewHolder.supplierView.setText("Thanh toán tiền điện");
                    if (logoUrls.containsKey("ELECTRIC") && !TextUtils.isEmpty(logoUrls.get("ELECTRIC"))) {
                        Glide.with(activity).load(logoUrls.get("ELECTRIC")).into(viewHolder.iconView);
                        viewHolder.supplierView.setText(serviceNames.get("ELECTRIC"));
                    } else {
                        viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_electric));
                    }
                } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                    viewHolder.supplierView.setText("Thanh toán tiền viễn thông");
                    if (logoUrls.containsKey("BILLPAYMENT_V2") && !TextUtils.isEmpty(logoUrls.get("BILLPAYMENT_V2"))) {
                        Glide.with(activity).load(logoUrls.get("BILLPAYMENT_V2")).into(viewHolder.iconView);
                        viewHolder.supplierView.setText(serviceNames.get("BILLPAYMENT_V2"));
                    } else {
                        viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                    }
                } else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                    viewHolder.supplierView.setText("Thanh toán tiền nước");
                    if (logoUrls.containsKey("WATER") && !TextUtils.isEmpty(logoUrls.get("WATER"))) {
                        Glide.with(activity).load(logoUrls.get("WATER")).into(viewHolder.iconView);
                        viewHolder.supplierView.setText(serviceNames.get("WATER"));
                    } else {
                        viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                    }
                }
            } else if (item.getServiceCode().equalsIgnoreCase("100")) {
                viewHolder.supplierView.setText("Thanh toán tiền điện");
                if (logoUrls.containsKey("ELECTRIC") && !TextUtils.isEmpty(logoUrls.get("ELECTRIC"))) {
                    Glide.with(activity).load(logoUrls.get("ELECTRIC")).into(viewHolder.iconView);
                    viewHolder.supplierView.setText(serviceNames.get("ELECTRIC"));
                } else {
                    viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_electric));
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The customer name is added only when it has text other than whitespace, so "An" with
            // code "PE123" shows "An / PE123", while a blank name shows just "PE123".
            if (item.getCustomerName() != null && !TextUtils.isEmpty(item.getCustomerName()) && !TextUtils.isEmpty(item.getCustomerName().trim())) {
                stringBuilder.append(item.getCustomerName()).append(" / ");
            }
            stringBuilder.append(item.getCustomerCode());
            viewHolder.billIdView.setText(stringBuilder.toString());
            // "0", null and empty amounts all show the no-amount view; any other value must parse
            // as a plain int.
            if (item.getAmount() != null && !TextUtils.isEmpty(item.getAmount()) && !item.getAmount().equalsIgnoreCase("0")) {
                try {
                    // A value such as "12.5", or one above Integer.MAX_VALUE, throws here; the
                    // empty catch then leaves both the amount view and the no-amount view hidden,
                    // as set at the top of the method.
                    int totalAmount = Integer.valueOf(item.getAmount());
                    // For "250000" this shows "250,000 đ"; the payment area becomes visible and is
                    // the only place that starts an inquiry.
                    viewHolder.moneyView.setText(amountFormat.format(totalAmount) + " đ");
                    viewHolder.paymentLayout.setVisibility(View.VISIBLE);
                    viewHolder.noAmountView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else {
                viewHolder.noAmountView.setVisibility(View.VISIBLE);
                viewHolder.paymentLayout.setVisibility(View.GONE);
            }
            // The listener is reattached on every bind, which replaces the one from the row's
            // previous item.
            viewHolder.paymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    final RemindItem remindItem1 = items.get(position);
                    // Dispatch mirrors the display rules: "1" and "2" go to BillInquireTask, and
                    // "32" and "100" go to the electric or water task based on the provider code.
                    if (remindItem1.getServiceCode().equalsIgnoreCase("1")) {
                        String prCode = remindItem1.getProvinceId();
                        // An empty or null province id is replaced by the default code "VNP"
                        // before the inquiry, and BillInquireTask trims it.
                        if (TextUtils.isEmpty(prCode)) {
                            prCode = "VNP";
                        }
                        // Starting a new task replaces the field, so a second tap while one is
                        // running starts a second request and the field then points only at the
                        // newer task.
                        billTask = new BillInquireTask(prCode, remindItem1.getCustomerCode(), "1", "", remindItem1.getGroupName());
                        billTask.execute();
                    } else if (remindItem1.getServiceCode().equalsIgnoreCase("2")) {
                        String prCode = remindItem1.getProvinceId();
                        if (TextUtils.isEmpty(prCode)) {
                            prCode = "VNP";
                        }
                        billTask = new BillInquireTask(prCode, remindItem1.getCustomerCode(), "2", "", remindItem1.getGroupName());
                        billTask.execute();
                    } else if (remindItem1.getServiceCode().equalsIgnoreCase("32")) {
                        // The provider code is upper-cased before the prefix test, so "evnhcm"
                        // also takes this path; a null provider code throws here.
                        if (remindItem1.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            SessionManager sessionManager = SessionManager.getInstance(activity);
                            String email = "", mobile = "", customerEx = "";
                            // Outside a login session, phone, email and customer info stay empty
                            // strings in the request.
                            if (sessionManager != null && sessionManager.isLoggedIn()) {
                                mobile = sessionManager.getPhone();
                                email = sessionManager.getEmail();
                                customerEx = PaymentHelper.buildCustomerInfo(sessionManager, new StringBuilder(), "");
                            }
                            String serviceType = "32", serviceProviderId = "EVN";
                            // In this branch the service code is "32" and the provider code starts
                            // with "EVN", so the check always passes and the request carries the
                            // item's own codes instead of the defaults.
                            if (!TextUtils.isEmpty(remindItem1.getServiceCode()) && !TextUtils.isEmpty(remindItem1.getServiceProviderCode())) {
                                serviceType = remindItem1.getServiceCode();
                                serviceProviderId = remindItem1.getServiceProviderCode();
                            }
                            // Only the customer id, the provider id and the service id of this
                            // request are read back, by ElectricInquireTask.doInBackground; the
                            // request time is built twice, once for each of two fields.
                            final InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                                    "INQUIRE",
                                    "1.0.6",
                                    "",
                                    remindItem1.getCustomerCode(),
                                    "",
                                    "1",
                                    serviceType,
                                    serviceProviderId,
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    mobile,
                                    email,
                                    customerEx,
                                    ""
                            );
                            // The position goes to the task with the request, but the task's shown
                            // code reads only the request.
                            electricTask = new ElectricInquireTask(request, position);
                            electricTask.execute();
                        } else if (remindItem1.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                            // Code "32" with provider "MBP" uses the telecom task with the
                            // provider code as its province id; its response is handled by the
                            // "32" branch of onPostExecute only if the returned JSON says so.
                            billTask = new BillInquireTask("MBP", remindItem1.getCustomerCode(), "32", "", remindItem1.getGroupName());
                            billTask.execute();
                        } else if (!remindItem1.getServiceProviderCode().equalsIgnoreCase("GALMEVIK") && remindItem1.getProvinceId() != null && remindItem1.getProvinceId().equalsIgnoreCase("WATER")) {
                            SessionManager sessionManager = SessionManager.getInstance(activity);
                            String email = "", mobile = "", customerEx = "";
                            if (sessionManager != null && sessionManager.isLoggedIn()) {
                                mobile = sessionManager.getPhone();
                                email = sessionManager.getEmail();
                                customerEx = PaymentHelper.buildCustomerInfo(sessionManager, new StringBuilder(), "");
                            }
                            WaterCompany waterCompany = new WaterCompany();
                            // Finds the water company whose code matches the provider code,
                            // ignoring case; when none matches, an empty WaterCompany is passed on
                            // and reaches the water payment fragment as is.
                            for (WaterCompany obj : ApiConstants.waterCompanies) {
                                if (obj.getCompanyCode().equalsIgnoreCase(remindItem1.getServiceProviderCode())) {
                                    waterCompany = obj;
                                    break;
                                }
                            }
                            final InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                                    "INQUIRE",
                                    "1.0.6",
                                    "",
                                    remindItem1.getCustomerCode(),
                                    "",
                                    "1",
                                    "32",
                                    remindItem1.getServiceProviderCode(),
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    mobile,
                                    email,
                                    customerEx,
                                    ""
                            );
                            // The water request always uses service type "32" and the item's
                            // provider code, with no fallback defaults.
                            waterTask = new WaterInquireTask(request, position, waterCompany);
                            waterTask.execute();
                        }
                    } else if (remindItem1.getServiceCode().equalsIgnoreCase("100")) {
                        // For code "100" only providers starting with "EVN" start an inquiry;
                        // other providers do nothing on tap.
                        if (remindItem1.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            SessionManager sessionManager = SessionManager.getInstance(activity);
                            String email = "", mobile = "", customerEx = "";
                            if (sessionManager != null && sessionManager.isLoggedIn()) {
                                mobile = sessionManager.getPhone();
                                email = sessionManager.getEmail();
                                customerEx = PaymentHelper.buildCustomerInfo(sessionManager, new StringBuilder(), "");
                            }
                            // The check passes here as it does for "32", so the request is sent
                            // with service type "100" rather than the default "32".
                            String serviceType = "32", serviceProviderId = "EVN";
                            if (!TextUtils.isEmpty(remindItem1.getServiceCode()) && !TextUtils.isEmpty(remindItem1.getServiceProviderCode())) {
                                serviceType = remindItem1.getServiceCode();
                                serviceProviderId = remindItem1.getServiceProviderCode();
                            }
                            final InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                                    "INQUIRE",
                                    "1.0.6",
                                    "",
                                    remindItem1.getCustomerCode(),
                                    "",
                                    "1",
                                    serviceType,
                                    serviceProviderId,
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    PaymentHelper.buildRequestTime(new StringBuilder(), ""),
                                    mobile,
                                    email,
                                    customerEx,
                                    ""
                            );
                            electricTask = new ElectricInquireTask(request, position);
                            electricTask.execute();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Telecom bill inquiry: the background step fetches raw JSON, and onPostExecute decides from
     * its "serviceCode" field whether to read it as a partner (code "32") response or as an
     * InquireResponseV2, then opens BillPaymentDetailFragment or shows a dialog.
     */
    public class BillInquireTask extends AsyncTask<String, Void, String> {


        /**
         * Created with the task, so the task must be built on a thread that can create dialogs; it
         * is shown in onPreExecute and dismissed in both onPostExecute and onCancelled.
         */
        LoadingDialog loading = new LoadingDialog(activity);
        final String provinceId, serviceCode, customerId;
        private String groupName = "";

        /**
         * Every string argument except groupName is trimmed, so a null provinceId, customerId,
         * serviceCode or customerEx throws a NullPointerException before the task is created.
         */
        BillInquireTask(String provinceId, String customerId, String serviceCode, String customerEx, String groupName) {
            this.provinceId = provinceId.trim();
            this.serviceCode = serviceCode.trim();
            this.customerId = customerId.trim();
            customerEx = customerEx.trim();
            this.groupName = groupName;
        }

        @Override
        protected String doInBackground(String... params) {
            String data;
            // Only code "1" is sent unchanged; codes "2" and "32" (for the "MBP" case) are both
            // sent as "3".
            if ("1".equalsIgnoreCase(serviceCode)) {
                data = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceCode, "");
            } else {
                // every other service code is inquired as "3"
                data = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, "3", "");
            }
            // Runs on the background thread and stores the raw body in the shared field;
            // onPostExecute later overwrites it with the parsed inquire id before it goes into a
            // bundle.
            inquireId = data;
            return data;
        }

        @Override
        protected void onPreExecute() {
            loading.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String response) {
            OneButtonDialog dialog;
            // The field is cleared first, so a failure in the branches below still does not leave
            // a stale task reference.
            billTask = null;
            loading.dismiss();
            // A null or empty body is "not found" with no parsing; "".equalsIgnoreCase(null)
            // returns false, so the non-short-circuit operator cannot throw.
            if (response == null | "".equalsIgnoreCase(response)) {
                dialog = new OneButtonDialog(activity);

                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.showDialog();
            } else {
                Fragment mFragment;
                FragmentTransaction mFragmentTransaction;
                FragmentManager mFragmentManager;
                // The response type defaults to "1"; invalid JSON, a missing "serviceCode" key
                // (getString throws) or an empty value all leave it at "1", which sends the body
                // to the InquireResponseV2 parser.
                String serviceType = "1";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    serviceType = jsonObject.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceType)) {
                        serviceType = "1";
                    }
                } catch (Exception e) {
                }
                // Only an exact "32" (ignoring case) uses the partner electric response model;
                // every other value, including "1" and "2", uses the V2 model.
                if (serviceType.equalsIgnoreCase("32")) {
                    InquirePartnerElectricResponse inquirePartnerResponse = PaymentHelper.parseJson(response, InquirePartnerElectricResponse.class);
                    if (inquirePartnerResponse == null) {
                        dialog = new OneButtonDialog(activity);

                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }

                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();
                    } else if (inquirePartnerResponse.getResponseCode() == null || !inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        String message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng";
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitleText("Thông Báo");
                        dialog.setMessageText(message);
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();
                    } else if (inquirePartnerResponse.getBillAmount() == null) {
                        dialog = new OneButtonDialog(activity);

                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }

                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        String billAmount = inquirePartnerResponse.getBillAmount();
                        //So tien khac 0
                        if (!billAmount.equalsIgnoreCase("0")) {
                            // Dismisses the loading dialog again; it was already dismissed at the
                            // start of onPostExecute.
                            loading.dismiss();
                            // The shared field now holds the partner inquire id, and the bundle
                            // below passes it on.
                            inquireId = inquirePartnerResponse.getInquireId();

                            // Copies the partner electric response into the InquirePartnerResponse
                            // type that BillPaymentDetailFragment reads under
                            // "inquirePartnerResponse".
                            InquirePartnerResponse partnerResponse = new InquirePartnerResponse(
                                    inquirePartnerResponse.getResponseCode(),
                                    inquirePartnerResponse.getDescription(),
                                    inquirePartnerResponse.getSecureCodeCode(),
                                    inquirePartnerResponse.getTransResponseId(),
                                    inquirePartnerResponse.getTransRequestId(),
                                    inquirePartnerResponse.getOptions(),
                                    inquirePartnerResponse.getServiceId(),
                                    inquirePartnerResponse.getPaymentCode(),
                                    inquirePartnerResponse.getBillAmount()
                            );
                            mFragment = new BillPaymentDetailFragment();
                            Bundle bundle = PaymentHelper.bundleOfPairs(
                                    "provinceName", "Mobifone",
                                    "paymentType", "BILLVNPT");
                            // PaymentHelper adds the provider and service codes from the response
                            // under the keys "provinceId" and "serviceType".
                            PaymentHelper.putElectricProviderCodes(inquirePartnerResponse, bundle, "provinceId", "serviceType");
                            bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            bundle.putString("customerId", customerId);
                            mFragment.setArguments(bundle);


                            // The fragment replaces the content of R.id.fragment and is put on the
                            // back stack, so Back returns to the reminder list.
                            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                            mFragmentTransaction = mFragmentManager.beginTransaction();
                            mFragmentTransaction.addToBackStack(null);
                            mFragmentTransaction.replace(R.id.fragment, mFragment, null);
                            // The commit may run after the activity has saved its state, because
                            // the network call finishes at an unknown time;
                            // commitAllowingStateLoss does not throw an IllegalStateException in
                            // that case.
                            mFragmentTransaction.commitAllowingStateLoss();
                        } else {
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitleText("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Khách hàng không còn nợ");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                } else {
                    InquireResponse inquireResponse;
                    InquireResponseV2 inquireResponseV2 = null;
                    try {
                        Gson jsonParser = new Gson();
                        // Gson returns null or throws on bad input; either way inquireResponseV2
                        // stays null and the not-found dialog below is shown.
                        Object parsed = jsonParser.fromJson(response, InquireResponseV2.class);
                        inquireResponseV2 = (InquireResponseV2) parsed;
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (inquireResponseV2 == null) {
                        dialog = new OneButtonDialog(activity);
                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // "00" is success, "08" means nothing is owed, and any other code goes to
                        // the message lookup in the last branch.
                        if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                            ArrayList<BillDetail> billDetaiList = new ArrayList<>();
                            // billDetails arrives as a raw JSON string, so it is parsed again with
                            // a TypeToken into a list of BillDetailV2.
                            Type listToken = new BillDetailListToken().getType();
                            // A null or empty billDetails string makes Gson return null, which
                            // skips the copy loop and leaves the list empty.
                            List<BillDetailV2> billDetailV2s = new Gson().fromJson(inquireResponseV2.billDetails, listToken);
                            if (billDetailV2s != null) {
                                for (BillDetailV2 billDetailV2 : billDetailV2s) {
                                    BillDetail billDetail = new BillDetail();
                                    PaymentHelper.copyBillDetail(billDetailV2, billDetail, billDetaiList, billDetail);
                                }
                            }
                            // The converted list replaces the raw details; an empty list leads to
                            // the no-debt dialog, not to the payment screen.
                            inquireResponseV2.setBillDetails(billDetaiList);
                            if (inquireResponseV2.getBillDetails() == null) {
                                dialog = new OneButtonDialog(activity);
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.showDialog();
                            } else if (inquireResponseV2.getBillDetails().size() > 0) {
                                // The payment screen opens only when at least one bill detail
                                // exists; the id saved here is what the bundle passes as
                                // "billingInquireResponse".
                                loading.dismiss();
                                inquireId = inquireResponseV2.getInquireId();
                                // Rebuilds the legacy InquireResponse that the detail fragment
                                // expects, mapping the payment code to the customer id and keeping
                                // the full V2 object inside it.
                                inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                                inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                                inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                                inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                                inquireResponse.setInquireResponseV2(inquireResponseV2);
                                inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                                mFragment = new BillPaymentDetailFragment();
                                Bundle bundle = new Bundle();
                                //ma nha mang
                                if ("1".equalsIgnoreCase(serviceCode)) {
                                    // For code "1" the request's own province id and service code
                                    // are passed on; for other codes the provider and service
                                    // codes come from the response.
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("serviceType", serviceCode);
                                } else {
                                    bundle.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                    bundle.putString("serviceType", inquireResponseV2.getServiceCode());
                                }

                                // Code "2", or province "VNP" (which also covers an empty province
                                // id after the default in the click handler), gets the fixed
                                // label; otherwise the group name is used only when it contains
                                // the marker text that is otherwise used alone.
                                if (serviceCode.equalsIgnoreCase("2") || provinceId.equalsIgnoreCase("VNP")) {
                                    bundle.putString("provinceName", "Vinaphone");
                                } else {
                                    if (groupName != null && groupName.contains("VNPT")) {
                                        bundle.putString("provinceName", groupName);
                                    } else {
                                        bundle.putString("provinceName", "VNPT");
                                    }
                                }
                                bundle.putString("customerId", customerId);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putString("billingInquireResponse", inquireId);
                                mFragment.setArguments(bundle);


                                // Same transaction pattern as the partner branch: replace, add to
                                // the back stack, and commit while allowing state loss.
                                mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                mFragmentTransaction = mFragmentManager.beginTransaction();
                                mFragmentTransaction.addToBackStack(null);
                                mFragmentTransaction.replace(R.id.fragment, mFragment, null);
                                mFragmentTransaction.commitAllowingStateLoss();
                            } else {
                                dialog = new OneButtonDialog(activity);
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Khách hàng không còn nợ");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }));
                                dialog.showDialog();
                            }
                        } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                            // Code "08" always shows the no-debt text, whatever the message table
                            // holds for it.
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitleText("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Khách hàng không còn nợ");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.showDialog();
                        } else {
                            // Any other code is looked up in ApiConstants.serviceMessages. Codes with no
                            // entry get the generic customer-not-found text.
                            String message = ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) : "Không tìm thấy thông tin khách hàng";
                            dialog = new OneButtonDialog(activity);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task clears the field and closes the dialog it opened; onPostExecute
            // does not run after cancellation.
            billTask = null;
            loading.dismiss();
        }

    }

    /**
     * Water bill inquiry for a reminder whose province id is "WATER": fetches by the request's
     * customer, provider and service ids and, on success with a non-zero amount, opens
     * WaterPaymentStepTwoFragment with the matched water company.
     */
    public class WaterInquireTask extends AsyncTask<String, Void, String> {
        /**
         * Public reference to the enclosing adapter; nothing in the shown code reads it.
         */
        public final RemindAdapter adapter = RemindAdapter.this;


        LoadingDialog loading = new LoadingDialog(activity);
        int position;
        InquirePartnerElectricRequest request;
        WaterCompany waterCompany;

        WaterInquireTask(InquirePartnerElectricRequest request, int position, WaterCompany waterCompany) {
            this.request = request;
            this.position = position;
            this.waterCompany = waterCompany;
        }

        @Override
        protected String doInBackground(String... params) {
            // The same client call as the telecom task, with no service-code mapping; the three
            // values come from the request built in the click handler.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.show();
        }

        @Override
        protected void onPostExecute(String response) {
            OneButtonDialog dialog;
            // Unlike BillInquireTask there is no onCancelled, so if this task is cancelled the
            // field is not cleared and the dialog stays open.
            loading.dismiss();
            waterTask = null;
            // A null or empty body shows the busy dialog from the else branch at the end; the
            // non-short-circuit "&" is still safe because "".equalsIgnoreCase(null) returns false.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Gson jsonParser = new Gson();
                    // Invalid JSON throws a Gson exception that the empty catch takes, so no
                    // dialog or screen follows and only the loading dialog has been closed.
                    InquirePartnerElectricResponse partnerElectricResponse = jsonParser.fromJson(response, InquirePartnerElectricResponse.class);
                    if (partnerElectricResponse == null) {
                        dialog = new OneButtonDialog(activity);

                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }

                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();

                    } else {
                        // A parsed response with no code ends the method quietly: the loading
                        // dialog is already gone and nothing else is shown.
                        if (partnerElectricResponse.getResponseCode() == null) {
                            return;
                        } else {
                            if (partnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // Only an amount of exactly "0" means nothing to pay; a null
                                // amount goes on to the payment step like any non-zero value.
                                if (partnerElectricResponse.getBillAmount() != null && partnerElectricResponse.getBillAmount().equals("0")) {
                                    dialog = new OneButtonDialog(activity);

                                    dialog.setTitleText("Thông Báo");
                                    if (dialog.messageView != null) {
                                        dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    }

                                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                    dialog.showDialog();

                                } else {
                                    Fragment target;
                                    Bundle bundle = new Bundle();
                                    // The step-two fragment receives the full response, the
                                    // matched company (possibly an empty WaterCompany) and the
                                    // customer id from the request.
                                    bundle.putSerializable("response", partnerElectricResponse);
                                    bundle.putSerializable("waterCompany", waterCompany);
                                    bundle.putString("customerId", request.getCustomerId());
                                    target = new WaterPaymentStepTwoFragment();
                                    target.setArguments(bundle);
                                    FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, target, null);
                                    fragmentTransaction.commitAllowingStateLoss();
                                }

                            } else {
                                // Code "23" keeps this partner-rejection text; every other
                                // non-"00" code replaces it below.
                                String message = "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau";
                                // "-99" shows the server's own description; other codes look up
                                // ApiConstants.serviceMessages and fall back to the generic error
                                // text.
                                if (!partnerElectricResponse.getResponseCode().equals("23")) {
                                    message = partnerElectricResponse.getResponseCode().equals("-99") ? partnerElectricResponse.getDescription() :
                                            ApiConstants.serviceMessages.get(partnerElectricResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(partnerElectricResponse.getResponseCode());
                                    // "08" overrides the looked-up text: first the table is read,
                                    // then the message becomes the same not-issued-or-paid text
                                    // used for a zero amount.
                                    if (partnerElectricResponse.getResponseCode() != null && partnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                        message = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                                    }
                                }
                                dialog = new OneButtonDialog(activity);

                                dialog.setTitleText("Thông Báo");

                                dialog.setMessageText(message);

                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                }));
                                dialog.showDialog();

                            }
                        }
                    }
                } catch (Exception ex) {

                }
            } else {
                // Reached for a null or empty body; a body that fails to parse goes to the empty
                // catch instead and shows nothing.
                dialog = new OneButtonDialog(activity);

                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }

                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.showDialog();

            }


        }

    }

    /**
     * Electricity inquiry for codes "32" and "100" with a provider starting with "EVN"; on success
     * with a non-zero amount it opens ElectricBillFragment, otherwise it shows a dialog.
     */
    public class ElectricInquireTask extends AsyncTask<String, Void, String> {
        public final RemindAdapter adapter = RemindAdapter.this;


        LoadingDialog loading = new LoadingDialog(activity);
        int position;
        InquirePartnerElectricRequest request;

        ElectricInquireTask(InquirePartnerElectricRequest request, int position) {
            this.request = request;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            // Uses the ids stored in the request, so a code-"100" reminder is inquired with
            // service id "100", not "32".
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.show();
        }

        @Override
        protected void onPostExecute(String response) {
            OneButtonDialog dialog;
            loading.dismiss();
            // As in the water task, the field is cleared only here; there is no onCancelled to
            // clear it.
            electricTask = null;
            // Null or empty responses get the busy dialog from the final else; parse failures are
            // swallowed by the catch and show nothing.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Gson jsonParser = new Gson();
                    InquirePartnerElectricResponse partnerElectricResponse = jsonParser.fromJson(response, InquirePartnerElectricResponse.class);
                    if (partnerElectricResponse == null) {
                        dialog = new OneButtonDialog(activity);

                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }

                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // A missing response code returns with no dialog, the same as in the water
                        // task.
                        if (partnerElectricResponse.getResponseCode() == null) {
                            return;
                        }
                        if (partnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // A null amount counts as something to pay, so only an explicit "0"
                            // gives the no-debt dialog.
                            if (partnerElectricResponse.getBillAmount() == null || !partnerElectricResponse.getBillAmount().equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", partnerElectricResponse);
                                bundle.putString("customerId", request.getCustomerId());

                                // The response and the request's customer id are the only
                                // arguments passed to the electric bill screen; the transaction
                                // replaces R.id.fragment and adds itself to the back stack.
                                Fragment target = new ElectricBillFragment();
                                target.setArguments(bundle);
                                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

                                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, target, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                dialog = new OneButtonDialog(activity);

                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Khách hàng không còn nợ");
                                }

                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }));
                                dialog.showDialog();
                            }

                        } else {
                            // Unlike the water task there is no special case for "23" or "08":
                            // "-99" shows the server description, and any other code uses the
                            // message table or the generic error text.
                            String message = partnerElectricResponse.getResponseCode().equals("-99") ? partnerElectricResponse.getDescription() :
                                    ApiConstants.serviceMessages.get(partnerElectricResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(partnerElectricResponse.getResponseCode());
                            dialog = new OneButtonDialog(activity);

                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception ex) {

                }
            } else {
                // Reached only when the body is null or empty; the busy text is the same one shown
                // when Gson returns null above.
                dialog = new OneButtonDialog(activity);

                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }

                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.showDialog();
            }
        }
    }


}
