/*
 * Binds reminder rows into a RecyclerView and runs the bill inquiries those rows lead to. The
 * constructors read a service config JSON from shared preferences and build a map from service
 * code to a "@3x" icon url, which onBindViewHolder passes to Glide when it picks row icons. The
 * nested AsyncTask classes call FenbeNoApiClient off the UI thread behind a LoadingDialog and
 * parse the JSON reply with Gson in onPostExecute. In most outcomes they then either replace
 * R.id.fragment with a next-step screen on the back stack or show a OneButtonDialog. Several tasks
 * write the shared inquireId, three clear a pending-task field when they finish, and every success
 * path casts context to FragmentActivity.
 */
package app.home.reminder;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.ShadowLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.autopay.recent.ElectricBillFragment;
import app.billpayment.history.BillPaymentDetailFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.billing.electric.BillOrderStepTwoFragment;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.electric.ui.step.ElectricPaymentStepFragment;
import app.greenhouse.payment.GreenHouseStepTwoFragment;
import app.raldador.contract.HvtcStepTwoFragment;
import app.raldador.contract.HvtcStepTwoFragment;
import app.ui.billinquiry.ElectricFinanceStepTwoFragment;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import app.cylazo.electric.inquiry.CylaZoFeeSelectFragment;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

/**
 * The row data lives in items, which the adapter keeps by reference and does not copy, so callers
 * must notify the adapter after changing that list. The fields are public and the nested tasks
 * reach them through RemindListAdapter.this, so a task sees whatever inquireId the last task to
 * finish wrote.
 */
public class RemindListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ItemClickListener listener;
    public List<RemindItem> items;
    public LayoutInflater inflater;
    /**
     * Groups digits by thousands and drops decimals, using the default locale's grouping
     * separator. An amount of "250000" is shown as "250,000đ" where that separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * GeneralInquiryTask sets this back to null in both onPostExecute and onCancelled, which
     * covers both ways an AsyncTask can end.
     */
    public GeneralInquiryTask pendingInquiry = null;
    /**
     * Inquiry id shared by the tasks. PartnerBillTask, CodeInquiryTask, GeneralInquiryTask,
     * ElectricInquiryTask and PartnerInquiryTask overwrite it before they open their next screen,
     * and they pass it on under "billingInquireResponse". Whichever task finishes last decides the
     * value the next screen receives.
     */
    public String inquireId = "";
    /**
     * Although typed as ElectricCheckTask, it is set back to null by both ElectricCheckTask and
     * ElectricRecheckTask in their onPostExecute.
     */
    public ElectricCheckTask pendingElectricCheck = null;
    /**
     * Typed as ElectricPayTask and set back to null by that task's onPostExecute as soon as the
     * reply arrives.
     */
    public ElectricPayTask pendingWaterPay = null;
    /**
     * When true, onBindViewHolder skips the whole amount block, so moneyLayout, checkLayout and
     * billOkLayout stay GONE for every row.
     */
    public boolean hideAmount;
    /**
     * Maps a service code to an icon url. The constructors fill it once, and it stays empty when
     * no config is stored, so every lookup returns null and Glide is left showing the placeholder
     * drawable.
     */
    public Map<String, String> serviceImageUrls;
    /**
     * onBindViewHolder reads this for service code "223", and CodeInquiryTask passes it as "DATA".
     * No constructor sets it, so it must be assigned before a "223" row binds, or getImgUrl throws
     * a NullPointerException.
     */
    public HomeItem homeItem;
    /**
     * Builds the adapter without a click listener and with amounts shown. listener stays null and
     * hideAmount is false.
     */
    public RemindListAdapter(Context context, List<RemindItem> items) {
        this.context = context;
        // The inflater is fetched once here, and onCreateViewHolder reuses it for every row.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.hideAmount = false;
        serviceImageUrls = new HashMap<>();
        // Both constructors read the same preferences file in private mode. The config JSON under
        // "configService" is the only value taken from it.
        SharedPreferences prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        ConfigServiceResponse configResponse = new ConfigServiceResponse();
        String iconUrl = "";
        // Gson returns null for a null input string, so a missing "configService" key takes the
        // early return below and leaves the icon map empty. Malformed JSON instead makes Gson
        // throw, and the exception leaves the constructor.
        configResponse = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
        if (configResponse == null) {
            return;
        }
        // The map filled below is keyed by service code, taken from the "configService" JSON in
        // the "SDK_VnptWallet" preferences. onBindViewHolder looks up "BILLPAYMENT_V2", "CYLAZO",
        // "GALMEVIK", "GREENHOUSE", "BILLING_PAYMENT", "VETC" and "VSMT". Those codes must appear in
        // the config for their rows to get a remote icon. A service code repeated across groups
        // keeps the url of the last one seen.
        for (ServiceGroup serviceGroup : configResponse.getListServiceGroup()) {
            if (serviceGroup.getListService() != null) {
                if (serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // A null image url makes contains() throw. The catch absorbs it, and
                        // because the buffer is declared outside the try in this constructor, an
                        // empty string is still stored for that service code.
                        iconUrl = serviceConfig.getImgUrl();
                        // point the icon url at its "@3x" variant
                        final StringBuilder buffer = new StringBuilder();
                        try {
                            // A url without a dot skips the split and is appended whole, so it is
                            // stored unchanged.
                            if (iconUrl.contains(".")) {
                                final int idx = iconUrl.lastIndexOf(".");
                                final String[] arr = {iconUrl.substring(0, idx), iconUrl.substring(idx + 1)};

                                buffer.append(arr[0]);
                                buffer.append("@");
                                buffer.append(3);
                                buffer.append("x.");
                                // iconUrl is reused to hold only the extension, which the shared
                                // append below writes after "x.".
                                iconUrl = arr[1];
                            }
                            buffer.append(iconUrl);
                        } catch (Exception e) {

                        }

                        // The key comes straight from getServiceCode(). A null code is accepted by
                        // HashMap and stored under the null key.
                        serviceImageUrls.put(serviceConfig.getServiceCode(), buffer.toString());

                    }
                }

            }

        }
    }

    /**
     * Builds the same icon map as the other constructor, and also stores the caller's click
     * listener and hideAmount flag.
     */
    public RemindListAdapter(Context context, List<RemindItem> items, ItemClickListener listener, boolean hideAmount) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
        this.hideAmount = hideAmount;
        serviceImageUrls = new HashMap<>();
        SharedPreferences prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        ConfigServiceResponse configResponse = new ConfigServiceResponse();
        String iconUrl = "";
        // The null handling matches the first constructor: with no stored config the map stays
        // empty and the loop never runs.
        configResponse = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
        if (configResponse == null) {
            return;
        }
        for (ServiceGroup serviceGroup : configResponse.getListServiceGroup()) {
            if (serviceGroup.getListService() != null) {
                if (serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        iconUrl = serviceConfig.getImgUrl();
                        // point the icon url at its "@3x" variant
                        try {
                            final StringBuilder buffer = new StringBuilder();
                            if (iconUrl.contains(".")) {
                                final int idx = iconUrl.lastIndexOf(".");
                                final String[] arr = {iconUrl.substring(0, idx), iconUrl.substring(idx + 1)};

                                buffer.append(arr[0]);
                                buffer.append("@");
                                buffer.append(3);
                                buffer.append("x.");
                                iconUrl = arr[1];
                            }
                            buffer.append(iconUrl);
                            // Both the buffer and this put sit inside the try. A null or failing
                            // image url therefore adds no entry for that service code, whereas the
                            // first constructor stores an empty string for it. Either way a later
                            // lookup does not get a usable url.
                            serviceImageUrls.put(serviceConfig.getServiceCode(), buffer.toString());
                        } catch (Exception e) {

                        }


                    }
                }

            }

        }
    }

    /**
     * Every row uses the same layout, and viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the view itself, while passing parent still applies its layout params
     * to the row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View v = this.inflater.inflate(R.layout.item_list_recent_new_uiv3, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Fills a recycled holder from items.get(pos). It sets the texts, the visibility of the
     * optional views, the amount block and the icon, then installs a click listener for that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        String iconUrl = "";
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final RemindItem item = this.items.get(pos);

        // Every optional view is hidden and the icon reset first because holders are reused.
        // Without this, a row could keep the amount, texts or icon of the row it showed before.
        itemViewHolder.supplierText.setVisibility(View.GONE);
        itemViewHolder.billIdText.setVisibility(View.GONE);
        itemViewHolder.customerNameText.setVisibility(View.GONE);

        itemViewHolder.moneyLayout.setVisibility(View.GONE);
        itemViewHolder.checkLayout.setVisibility(View.GONE);
        itemViewHolder.billOkLayout.setVisibility(View.GONE);
        itemViewHolder.iconView.setImageResource(R.drawable.ic_profile_service);

        // A null item leaves the row blank with the placeholder icon. The method returns before
        // any new tag or click listener is set.
        if (item == null) {
            return;
        }

        // The texts are set even when a value is empty. The visibility checks further down decide
        // whether each one shows.
        itemViewHolder.billIdText.setText(item.getCustomerCode());
        itemViewHolder.customerNameText.setText(item.getCustomerName());
        itemViewHolder.supplierText.setText(item.getGroupName());

        // The amount block has three outcomes. A type that is empty or "0" shows checkLayout. Any
        // other type with an amount of "250000" shows "250,000đ" in moneyLayout. Any other type
        // with an empty or "0" amount shows billOkLayout.
        if (!hideAmount) {

            if (!TextUtils.isEmpty(item.getType()) && !item.getType().equalsIgnoreCase("0")) {
                if (!TextUtils.isEmpty(item.getAmount()) && !item.getAmount().equalsIgnoreCase("0")) {
                    // Integer.parseInt rejects decimals such as "12.5" and values beyond
                    // 2147483647 such as "3000000000". In those cases the catch leaves all three
                    // amount views hidden.
                    try {
                        int amount = Integer.parseInt(item.getAmount());
                        itemViewHolder.moneyText.setText(amountFormat.format(amount) + "đ");
                        itemViewHolder.moneyLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }

                } else {
                    itemViewHolder.billOkLayout.setVisibility(View.VISIBLE);
                }
            } else {
                itemViewHolder.checkLayout.setVisibility(View.VISIBLE);
            }
        }


        if (!TextUtils.isEmpty(item.getCustomerCode())) {
            itemViewHolder.billIdText.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.billIdText.setVisibility(View.GONE);
        }

        // The name is also trimmed, so a name made only of spaces keeps its view hidden. An empty
        // customer code or group name hides only its own view.
        if (!TextUtils.isEmpty(item.getCustomerName()) && !TextUtils.isEmpty(item.getCustomerName().trim())) {
            itemViewHolder.customerNameText.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.customerNameText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getGroupName())) {
            itemViewHolder.supplierText.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.supplierText.setVisibility(View.GONE);
        }
        // The icon is chosen by service code. The checks are separate ifs, but the codes tested
        // are all different, so at most one applies, and a code matching none keeps
        // ic_profile_service. getServiceCode() must not be null, or equalsIgnoreCase throws here.
        if (item.getServiceCode().equalsIgnoreCase("1")) {
            // Codes "1" and "2" share the "BILLPAYMENT_V2" url. If that key is missing, the lookup
            // gives null and the placeholder given to Glide stays.
            iconUrl = this.serviceImageUrls.get("BILLPAYMENT_V2");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        if (item.getServiceCode().equalsIgnoreCase("2")) {
            iconUrl = this.serviceImageUrls.get("BILLPAYMENT_V2");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        if (item.getServiceCode().equalsIgnoreCase("221")) {
            iconUrl = this.serviceImageUrls.get("CYLAZO");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        // Code "32" branches on the provider code, which must be non-null. Upper-casing before the
        // prefix test makes "evn01" and "EVN01" both pick ic_evn_avatar. "MBP" picks
        // img_mobi_postpaid, "GALMEVIK" and "GREENHOUSE" use their config urls, and a provinceId
        // of "WATER" looks up a water company logo. Anything else keeps the placeholder.
        if (item.getServiceCode().equalsIgnoreCase("32")) {

            if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                itemViewHolder.iconView.setImageResource(R.drawable.ic_evn_avatar);
            } else {
                if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                    itemViewHolder.iconView.setImageResource(R.drawable.img_mobi_postpaid);
                } else {
                    if (item.getServiceProviderCode().equalsIgnoreCase("GALMEVIK")) {
                        iconUrl = this.serviceImageUrls.get("GALMEVIK");
                        Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
                    } else if (item.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE")) {
                        iconUrl = this.serviceImageUrls.get("GREENHOUSE");
                        Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
                    } else {
                        // provinceId is null-checked before it is compared, so a null provinceId
                        // simply skips the water lookup.
                        if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                            WaterCompany itemWater = new WaterCompany();
                            // Linear search of ApiConstants.waterCompanies, matching company code
                            // to provider code while ignoring case, where the first match wins.
                            // With no match, the logo of the freshly constructed WaterCompany is
                            // what gets loaded.
                            for (WaterCompany companyItem : ApiConstants.waterCompanies
                            ) {
                                if (companyItem.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                                    itemWater = companyItem;
                                    break;
                                }
                            }

                            Glide.with(context).load(itemWater.getCompanyLogo()).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
                        }
                    }


                }

            }

        }
        // Code "102" uses the "BILLING_PAYMENT" url and "118" and "230" use "VETC" and "VSMT",
        // while "100" uses the bundled ic_evn_avatar without a lookup.
        if (item.getServiceCode().equalsIgnoreCase("102")) {
            iconUrl = this.serviceImageUrls.get("BILLING_PAYMENT");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        if (item.getServiceCode().equalsIgnoreCase("100")) {
            itemViewHolder.iconView.setImageResource(R.drawable.ic_evn_avatar);
        }
        if (item.getServiceCode().equalsIgnoreCase("118")) {

            iconUrl = this.serviceImageUrls.get("VETC");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        if (item.getServiceCode().equalsIgnoreCase("230")) {
            iconUrl = this.serviceImageUrls.get("VSMT");
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        // Code "223" ignores the config map and loads homeItem's image url, so homeItem has to be
        // set by then.
        if (item.getServiceCode().equalsIgnoreCase("223")) {
            iconUrl = this.homeItem.getImgUrl();
            Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_profile_service).into(itemViewHolder.iconView);
        }
        // The tag is the adapter position at bind time. It is not refreshed if items move without
        // a rebind.
        itemViewHolder.itemView.setTag(pos);
        // Each bind creates a new RemindItemClickListener with this adapter and the row's item. It
        // replaces the listener left over from the holder's previous row.
        itemViewHolder.itemView.setOnClickListener(new RemindItemClickListener(this, item));
    }

    /**
     * Reads the caller's list directly. A null list throws here, and changes to the list are shown
     * only after a notify call.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Callback for a row tap, which receives the tapped RemindItem. Only the four-argument
     * constructor stores one.
     */
    public interface ItemClickListener {
        void onItemClick(RemindItem param);
    }

    /**
     * Looks up the row's views once per holder, so onBindViewHolder does not repeat findViewById
     * on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public UIV3TextView supplierText;
        public UIV3TextView billIdText;
        public UIV3TextView customerNameText;
        public UIV3TextView moneyText;
        public View moneyLayout;
        public View checkLayout;
        public View billOkLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            ShadowLayout shadowLayout = itemView.findViewById(R.id.shadow);
            supplierText = itemView.findViewById(R.id.tvSupplier);
            billIdText = itemView.findViewById(R.id.billId);
            customerNameText = itemView.findViewById(R.id.customerName);
            moneyText = itemView.findViewById(R.id.tvMoney);
            moneyLayout = itemView.findViewById(R.id.llMoney);
            // The check and bill-ok views are held as plain View because only their visibility is
            // ever changed.
            checkLayout = itemView.findViewById(R.id.tvCheck);
            billOkLayout = itemView.findViewById(R.id.llBillOk);
        }
    }

    /**
     * Partner bill lookup that sends both "00" and "08" replies to HvtcStepTwoFragment, carrying
     * an InquirePartnerResponse. Other codes, an unparsable body or an empty body end in a
     * OneButtonDialog.
     */
    public class PartnerBillTask extends AsyncTask<String, Integer, String> {
        /**
         * Built with the adapter's context when the task object is created. It is shown in
         * onPreExecute and dismissed first thing in onPostExecute.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);

        public String customerId;
        public String providerId;
        public String serviceId;

        /**
         * The parameters come in the order customer, service, provider, but doInBackground passes
         * them to the client as customer, provider, service. Callers must follow the constructor's
         * order.
         */
        public PartnerBillTask(String customerId, String serviceId, String providerId) {
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.providerId = providerId;
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the AsyncTask worker thread and hands back the raw reply string.
            // onPostExecute treats a null or empty result as no reply.
            return FenbeNoApiClient.inquireBillForMnp(this.customerId, this.providerId, this.serviceId, "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            // Dismissing before any branch means every outcome, including the catch, removes the
            // loading dialog first.
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            // The non-short-circuit & cannot throw here, because "".equalsIgnoreCase(null) is
            // false. A null reply therefore fails the test and reaches the system-error dialog at
            // the bottom, and so does an empty string.
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    // Malformed JSON makes Gson throw. The catch below handles it and shows the
                    // system-error dialog.
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);

                    String errMsg = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if (inquireData != null) {
                        // A reply without a response code makes this call throw a
                        // NullPointerException, which also ends in the system-error dialog through
                        // the catch.
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            RemindListAdapter.this.inquireId = inquireData.getInquireId();
                            // The nine values are passed by position, so reordering them here
                            // changes which field of InquirePartnerResponse receives which value.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                            // An empty payment code in the reply is replaced by the customer id
                            // this task was built with.
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(this.customerId);
                            }
                            // Replaces whatever R.id.fragment holds and adds the change to the
                            // back stack, so back returns to the previous screen. The cast needs
                            // context to be a FragmentActivity. Otherwise the ClassCastException
                            // is caught, and the system-error dialog appears instead.
                            Fragment f = new HvtcStepTwoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                            f.setArguments(arguments);
                            FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, f, null);
                            fragmentTransaction.commit();
                            return;
                        } else if (inquireData.getResponseCode().equalsIgnoreCase("08")) {
                            RemindListAdapter.this.inquireId = inquireData.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(this.customerId);
                            }
                            Fragment f = new HvtcStepTwoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                            f.setArguments(arguments);
                            FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, f, null);
                            fragmentTransaction.commit();
                            return;
                        } else {
                            // Other codes show the message that ApiConstants.serviceMessages maps
                            // to that code. If the map has none, errMsg is shown.
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                            // Each outcome hands PositiveClickListener a different action class.
                            // What the button does can therefore differ per case without touching
                            // the others.
                            PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerBillErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }

                    } else {
                        // A null parse result, which Gson gives for a body of "null", shows the
                        // fixed not-found text. The text goes straight into messageText and is
                        // skipped if that view is null.
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                        PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerBillNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                    }
                } catch (Exception e) {

                    // Any exception in the try ends here with the generic system-error string
                    // resource. That includes a parse error, a missing response code and a failed
                    // fragment switch.
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                    PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerBillExceptionAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                }
            } else {
                // Reached for a null or empty reply.
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerBillNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }

        }

        /**
         * Runs on the UI thread before doInBackground, so the loading dialog stays up for the
         * whole request.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Inquires by customer code. Only "00" with a non-zero amount opens
     * HvtcStepTwoFragment. "00" with amount "0" and "08" both show the same no-debt
     * message. "00" with no amount shows the invalid-code message.
     */
    public class CodeInquiryTask extends AsyncTask<String, Integer, String> {
        /**
         * Same dialog lifecycle as PartnerBillTask: shown in onPreExecute and dismissed at the
         * start of onPostExecute.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public String customerCode;
        public String serviceId;
        public String providerCode;

        /**
         * The arguments arrive as code, service, provider and reach the client as code, provider,
         * service.
         */
        public CodeInquiryTask(String customerCode, String serviceId, String providerCode) {
            this.customerCode = customerCode;
            this.serviceId = serviceId;
            this.providerCode = providerCode;
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApiClient.inquireBillForMnp(this.customerCode, this.providerCode, this.serviceId, "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            // Same null and empty reply test as PartnerBillTask. Both cases lead to the
            // system-error dialog at the end.
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    InquirePartnerElectricResponse inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);

                    String errMsg = "Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.";
                    if (inquireData != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            // Amounts are compared as text. null means the code was not found,
                            // exactly "0" means no debt, and any other text opens the next screen,
                            // so "0.00" or "00" still opens it.
                            if (inquireData.getBillAmount() == null) {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryNoAmountAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            } else if (!inquireData.getBillAmount().equalsIgnoreCase("0")) {
                                loadingDialog.dismiss();
                                RemindListAdapter.this.inquireId = inquireData.getInquireId();
                                Fragment f = new HvtcStepTwoFragment();
                                Bundle arguments = new Bundle();
                                // Unlike PartnerBillTask, this bundle carries the raw reply under
                                // "response", homeItem under "DATA" and the customer code under
                                // "customerId". HvtcStepTwoFragment therefore receives different
                                // keys depending on which task opened it, and homeItem may be null
                                // here.
                                arguments.putSerializable("response", inquireData);
                                arguments.putSerializable("DATA", homeItem);
                                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                                arguments.putString("customerId", this.customerCode);
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                                PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryNoDebtAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            }
                        } else if (inquireData.getResponseCode().equalsIgnoreCase("08")) {
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryPaidAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        } else {
                            // Other codes use the mapped message, falling back to the invalid-code
                            // text in errMsg.
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        }
                    } else {
                        // A null parse result, for example from a body of "null", shows the
                        // invalid-code text.
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // A missing response code throws at the first comparison and ends here with
                    // the system-error string. Parse errors and fragment-switch failures end here
                    // too.
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));

                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                    PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryExceptionAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));

                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                PositiveClickListener listener = new PositiveClickListener(dialog, new CodeInquiryNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Bill inquiry driven by an InquirePartnerElectricRequest. A "00" reply whose amount is
     * anything other than exactly "0" opens BillOrderStepTwoFragment. An amount of "0" shows a
     * no-debt dialog, and the remaining outcomes show a busy or error message.
     */
    public class CustomerBillInquiryTask extends AsyncTask<String, Integer, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerElectricRequest request;

        public CustomerBillInquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            // The customer, provider and service ids are all read from the request, in the order
            // the client call takes them.
            return FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    // A body of "null" parses to null and gets the busy text instead of a screen.
                    if (inquireData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                    // Unlike PartnerBillTask and CodeInquiryTask, this task checks for a missing
                    // response code and answers it with the busy dialog instead of throwing.
                    if (inquireData.getResponseCode() != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            // A null amount is accepted here and opens the next screen, whereas
                            // CodeInquiryTask treats null as not found. For example "150000" and
                            // null both proceed, while "0" goes to the no-debt branch.
                            if (inquireData.getBillAmount() == null || !inquireData.getBillAmount().equals("0")) {

                                Bundle arguments = new Bundle();
                                // the payment code must match the customer id that was inquired
                                if (TextUtils.isEmpty(inquireData.getPaymentCode()) || !inquireData.getPaymentCode().equalsIgnoreCase(this.request.getCustomerId())) {
                                    inquireData.setPaymentCode(this.request.getCustomerId());
                                }
                                arguments.putSerializable("response", inquireData);
                                // After the override above, this value equals the request's
                                // customer id, ignoring case.
                                arguments.putString("customerId", inquireData.getPaymentCode());
                                Fragment f = new BillOrderStepTwoFragment();
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();

                                return;

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Khách hàng hết nợ.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillNoDebtAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            }
                        } else {
                            // The error text prefers the server's description, then the mapped
                            // message for the code, then a generic fallback. For example, a code
                            // with no description and no mapping shows the generic text.
                            String desc = inquireData.getDescription();
                            if (TextUtils.isEmpty(desc)) {
                                desc = ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(inquireData.getResponseCode());
                            }
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(desc);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillNoCodeAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                    // Parse errors and fragment-switch failures show the busy text.
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillExceptionAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new CustomerBillNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Inquiry for telecom-style reminders that keeps the RemindItem so the detail screen receives
     * it. The reply's own "serviceCode" picks the parser. A "32" reply goes through the partner
     * response and opens BillPaymentDetailFragment on "00" with any non-null amount. Other values
     * go through InquireResponseV2, where "00" and "08" open the same detail screen.
     */
    public class GeneralInquiryTask extends AsyncTask<String, Integer, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public final String provinceId;
        public final String customerId;
        public final String serviceCode;
        public String provinceName;
        public RemindItem remindItem;

        /**
         * provinceId, serviceCode and customerId are trimmed, so they must be non-null.
         * provinceName is kept as given and may be null.
         */
        public GeneralInquiryTask(String provinceId, String customerId, String serviceCode, String name, String provinceName, RemindItem item) {
            this.provinceId = provinceId.trim();
            this.serviceCode = serviceCode.trim();
            this.customerId = customerId.trim();
            name.trim();
            this.provinceName = provinceName;
            this.remindItem = item;
        }

        @Override
        public String doInBackground(String... params) {
            String serviceCodeInquiry = this.serviceCode;
            // every service other than "1" is inquired as service "3"
            if ("1".equalsIgnoreCase(this.serviceCode)) {
                serviceCodeInquiry = this.serviceCode;
            } else {
                serviceCodeInquiry = "3";
            }
            // provinceId is sent as the provider argument of the client call.
            String strData = FenbeNoApiClient.inquireBillForMnp(this.customerId, this.provinceId, serviceCodeInquiry, "");
            // inquireId holds the raw reply text until a success branch below replaces it with the
            // parsed inquiry id.
            RemindListAdapter.this.inquireId = strData;
            return strData;
        }

        /**
         * After a cancel, AsyncTask calls onCancelled instead of onPostExecute. This is therefore
         * where a cancelled inquiry clears pendingInquiry and dismisses its loading dialog.
         */
        @Override
        public void onCancelled() {
            RemindListAdapter.this.pendingInquiry = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            // Cleared first, so the field is null whichever branch follows.
            RemindListAdapter.this.pendingInquiry = null;
            this.loadingDialog.dismiss();
            // A null or empty reply fails here and shows the not-found text.
            // "".equalsIgnoreCase(null) is false, so the & does not throw on null.
            boolean success = jsonResponse != null & !"".equalsIgnoreCase(jsonResponse);
            if (!success) {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Không tìm thấy dữ liệu");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
                return;
            }
            String responseServiceCode = "1";

            try {
                // Peeks at "serviceCode" to choose a parser. A missing key, invalid JSON and an
                // empty value all fall back to "1", which takes the InquireResponseV2 path below.
                JSONObject json = new JSONObject(jsonResponse);
                responseServiceCode = json.getString("serviceCode");
                if (TextUtils.isEmpty(responseServiceCode)) {
                    responseServiceCode = "1";
                }
            } catch (Exception ee) {
                responseServiceCode = "1";
            }


            if (responseServiceCode.equalsIgnoreCase("32")) {
                // A "32" reply is parsed as a partner response through PaymentHelper.parseJson.
                InquirePartnerElectricResponse inquireData = PaymentHelper.parseJson(jsonResponse, InquirePartnerElectricResponse.class);

                String errMsg = "Không tìm thấy thông tin khách hàng";
                if (inquireData == null) {
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Không tìm thấy dữ liệu");

                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryPartnerNullResponseAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                    return;
                }

                // A null or non-"00" response code shows the mapped message for that code, or
                // errMsg when there is none.
                if (inquireData.getResponseCode() == null || !inquireData.getResponseCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                    PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryPartnerErrorAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                    return;
                }

                // A "00" reply with a null amount is treated as having no data.
                if (inquireData.getBillAmount() == null) {
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Không tìm thấy dữ liệu");

                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryPartnerNoAmountAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                } else if (!inquireData.getBillAmount().equalsIgnoreCase("0")) {
                    // The non-zero and zero amount branches build identical bundles, and both open
                    // BillPaymentDetailFragment. An amount of "0" therefore still reaches the
                    // detail screen.
                    loadingDialog.dismiss();
                    // The parsed inquiry id replaces the raw reply text that doInBackground
                    // stored.
                    RemindListAdapter.this.inquireId = inquireData.getInquireId();
                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                    Bundle arguments = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");


                    PaymentHelper.putElectricProviderCodes(inquireData, arguments, "provinceId", "serviceType");

                    arguments.putString("serviceName", "Thanh toán cước di động Mobifone");
                    arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                    arguments.putString("customerId", this.customerId);
                    // The RemindItem goes along in the bundle, so the detail screen receives the
                    // reminder behind this lookup.
                    arguments.putSerializable("remindItem", this.remindItem);
                    Fragment f = new BillPaymentDetailFragment();
                    f.setArguments(arguments);
                    FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, f, null);
                    fragmentTransaction.commit();
                } else {
                    loadingDialog.dismiss();
                    RemindListAdapter.this.inquireId = inquireData.getInquireId();
                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                    Bundle arguments = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");


                    PaymentHelper.putElectricProviderCodes(inquireData, arguments, "provinceId", "serviceType");

                    arguments.putString("serviceName", "Thanh toán cước di động Mobifone");
                    arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                    arguments.putString("customerId", this.customerId);
                    arguments.putSerializable("remindItem", this.remindItem);
                    Fragment f = new BillPaymentDetailFragment();

                    f.setArguments(arguments);
                    FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, f, null);
                    fragmentTransaction.commit();

                }
                // The return keeps the V2 parsing below from ever seeing a "32" reply.
                return;
            }

            InquireResponseV2 inquireResponseV2 = null;
            try {
                // Any other service code is parsed as InquireResponseV2. A parse error is logged
                // and leaves the value null for the check below.
                inquireResponseV2 = new Gson().fromJson(jsonResponse, InquireResponseV2.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }


            if (inquireResponseV2 == null) {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Không tìm thấy dữ liệu");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryNullResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
                return;
            }
            String errMsg = "Không tìm thấy thông tin khách hàng";
            if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                // Only the "00" branch does this. The reply's billDetails field is decoded again
                // into a list of BillDetailV2 using the generic type from BillDetailListTypeB.
                // Each entry is then passed with a new BillDetail and the output list to
                // PaymentHelper.fillBillDetail.
                Type listType = new BillDetailListTypeB().getType();
                List<BillDetailV2> billDetails = new Gson().fromJson(inquireResponseV2.billDetails, listType);
                ArrayList<BillDetail> billDetailsFull = new ArrayList<>();
                // A null decoded list leaves billDetailsFull empty rather than null.
                if (billDetails != null) {
                    for (BillDetailV2 billDetail : billDetails
                    ) {
                        BillDetail data = new BillDetail();
                        PaymentHelper.fillBillDetail(billDetail, data, billDetailsFull, data);
                    }
                }
                inquireResponseV2.setBillDetails(billDetailsFull);

                if (inquireResponseV2.getBillDetails() == null) {
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Không tìm thấy dữ liệu");

                    }
                    dialog.setTitle("Thông Báo");

                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryNoBillDetailsAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                    return;
                }

                loadingDialog.dismiss();
                // The parsed inquiry id replaces the raw reply text stored by doInBackground, and
                // it is what "billingInquireResponse" carries.
                RemindListAdapter.this.inquireId = inquireResponseV2.getInquireId();
                final InquireResponse inquireResponse = new InquireResponse();
                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());

                BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, inquireResponseV2, inquireResponseV2);


                Bundle arguments = new Bundle();
                // Service "1" keeps the caller's provinceId and service code. Any other code,
                // which was sent to the server as "3", takes the provider and service codes from
                // the reply instead. For example, serviceCode "2" passes the reply's codes.
                if (this.serviceCode.equalsIgnoreCase("1")) {
                    arguments.putString("provinceId", provinceId);
                    arguments.putString("serviceType", this.serviceCode);
                } else {
                    arguments.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                    arguments.putString("serviceType", inquireResponseV2.getServiceCode());
                }


                // The name is chosen in steps. serviceCode "2", or the provinceId tested here in
                // any case, gets the first fixed name. Otherwise a caller name that already
                // contains the fallback name's text is kept, and null or anything else becomes
                // that fallback.
                if (this.serviceCode.equalsIgnoreCase("2") || provinceId.equalsIgnoreCase("VNP")) {
                    arguments.putString("provinceName", "Vinaphone");
                } else {
                    if (provinceName != null && provinceName.contains("VNPT")) {
                        arguments.putString("provinceName", provinceName);
                    } else {
                        arguments.putString("provinceName", "VNPT");
                    }
                }
                arguments.putSerializable("remindItem", this.remindItem);
                arguments.putString("customerId", customerId);
                arguments.putString("serviceName", "Thanh toán cước viễn thông");
                arguments.putSerializable("inquireResponse", inquireResponse);
                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);

                fragment.setArguments(arguments);
                // PaymentHelper.replaceFragment swaps the prepared fragment into R.id.fragment.
                // The cast again needs context to be a FragmentActivity.
                PaymentHelper.replaceFragment(((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager(), null, R.id.fragment, fragment, null);


                // The return keeps the "08" branch from also running on a "00" reply.
                return;


            }


            // A "08" reply opens the same detail screen with the same argument rules. It skips the
            // bill-detail decoding and the empty-details check that "00" performs.
            if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                loadingDialog.dismiss();
                RemindListAdapter.this.inquireId = inquireResponseV2.getInquireId();
                final InquireResponse inquireResponse = new InquireResponse();
                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());

                BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, inquireResponseV2, inquireResponseV2);


                Bundle arguments = new Bundle();
                if (this.serviceCode.equalsIgnoreCase("1")) {
                    arguments.putString("provinceId", provinceId);
                    arguments.putString("serviceType", this.serviceCode);
                } else {
                    arguments.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                    arguments.putString("serviceType", inquireResponseV2.getServiceCode());
                }


                if (this.serviceCode.equalsIgnoreCase("2") || provinceId.equalsIgnoreCase("VNP")) {
                    arguments.putString("provinceName", "Vinaphone");
                } else {
                    if (provinceName != null && provinceName.contains("VNPT")) {
                        arguments.putString("provinceName", provinceName);
                    } else {
                        arguments.putString("provinceName", "VNPT");
                    }
                }
                arguments.putSerializable("remindItem", this.remindItem);
                arguments.putString("customerId", customerId);
                arguments.putString("serviceName", "Thanh toán cước viễn thông");
                arguments.putSerializable("inquireResponse", inquireResponse);
                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);

                fragment.setArguments(arguments);
                PaymentHelper.replaceFragment(((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager(), null, R.id.fragment, fragment, null);

            } else {
                // Other response codes show the mapped message for that code, or errMsg when there
                // is none.
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireResponseV2.getResponseCode()));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new GeneralInquiryErrorAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }


        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

    }

    /**
     * Inquires a water bill with the request's payment code, provider and service ids. It opens
     * WaterPaymentStepTwoFragment with the company attached.
     */
    public class WaterInquiryTask extends AsyncTask<String, Integer, String> {
        /**
         * Shown in onPreExecute and dismissed when the reply arrives.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerWaterRequest request;
        /**
         * The company goes into the bundle. For unmapped error codes it also supplies the name
         * used in the message.
         */
        public WaterCompany company;

        public WaterInquiryTask(InquirePartnerWaterRequest request, WaterCompany company) {
            this.request = request;
            this.company = company;
        }

        @Override
        public String doInBackground(String... params) {
            // The request's payment code serves as the customer id argument of the client call.
            return FenbeNoApiClient.inquireBillForMnp(this.request.getPAYMENTCODE(), this.request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    // A body of "null" parses to null and gets the busy text.
                    if (inquireData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new WaterInquiryNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                    // A null response code matches neither branch, so the method ends after the
                    // dismiss with no dialog shown.
                    if (inquireData.getResponseCode() != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            // A null amount, or any amount other than exactly "0", opens the
                            // payment step. "0" shows the not-billed-or-paid text.
                            if (inquireData.getBillAmount() == null || !inquireData.getBillAmount().equals("0")) {

                                Bundle arguments = new Bundle();
                                arguments.putSerializable("response", inquireData);
                                arguments.putSerializable("waterCompany", company);
                                // customerId here is the reply's payment code, not the request's.
                                // It may be null if the reply has none.
                                arguments.putString("customerId", inquireData.getPaymentCode());
                                Fragment f = new WaterPaymentStepTwoFragment();
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();

                                return;

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new WaterInquiryNoDebtAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            }
                        } else {
                            // The error text is built as a chain. "23" gives the partner-rejected
                            // text, "-99" the server's description, a mapped code its message, and
                            // anything else the company's search query followed by the not-exist
                            // suffix. For example, code "77" with no mapping and a query of "ABC"
                            // reads "ABC không tồn tại.". A "08" reply ignores this text, and the
                            // company must be non-null whenever the last case is reached.
                            String desc = inquireData.getResponseCode().equals("23") ? "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau" : inquireData.getResponseCode().equals("-99") ? inquireData.getDescription() : ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? this.company.getCompanySearchQuery() + " không tồn tại." : ApiConstants.serviceMessages.get(inquireData.getResponseCode());
                            if (inquireData.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new WaterInquiryPaidAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(desc);
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new WaterInquiryErrorAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            }
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new WaterInquiryNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Electric bill inquiry that opens ElectricBillFragment on a "00" reply whose amount is null
     * or not exactly "0". It clears pendingElectricCheck when the reply arrives.
     */
    public class ElectricCheckTask extends AsyncTask<String, Integer, String> {
        public final RemindListAdapter owner = RemindListAdapter.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerElectricRequest request;
        public int position;

        public ElectricCheckTask(InquirePartnerElectricRequest request, int position) {
            this.request = request;
            this.position = position;
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            // Cleared right after the dismiss, so the field is null on every reply path.
            RemindListAdapter.this.pendingElectricCheck = null;
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    if (inquireData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricCheckNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                    // A null response code skips both branches, and no dialog follows.
                    if (inquireData.getResponseCode() != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            if (inquireData.getBillAmount() == null || !inquireData.getBillAmount().equals("0")) {

                                Bundle arguments = new Bundle();
                                arguments.putSerializable("response", inquireData);
                                // The request's customer id is passed here, not the reply's
                                // payment code.
                                arguments.putString("customerId", this.request.getCustomerId());
                                Fragment f = new ElectricBillFragment();
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();

                                return;

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Khách hàng không còn nợ");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                // The no-debt action is given this task, unlike the error and
                                // no-reply actions here, which take no arguments.
                                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricCheckNoDebtAction(this));
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            }
                        } else {
                            // "-99" shows the server's description, and other codes show their
                            // mapped message or a generic try-again text. This task has no
                            // separate "08" case, so "08" gets its mapped message if one exists.
                            String desc = inquireData.getResponseCode().equals("-99") ? inquireData.getDescription() : ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(inquireData.getResponseCode());
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(desc);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricCheckErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricCheckNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Same inquiry and error handling as ElectricCheckTask, and it also clears
     * pendingElectricCheck. The difference is that the success screen depends on the request's
     * service id.
     */
    public class ElectricRecheckTask extends AsyncTask<String, Integer, String> {
        public final RemindListAdapter adapter = RemindListAdapter.this;
        public final RemindListAdapter owner = RemindListAdapter.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerElectricRequest request;
        public int position;

        public ElectricRecheckTask(InquirePartnerElectricRequest request, int position) {
            this.request = request;
            this.position = position;
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            RemindListAdapter.this.pendingElectricCheck = null;
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    if (inquireData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricRecheckNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                    if (inquireData.getResponseCode() != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            if (inquireData.getBillAmount() == null || !inquireData.getBillAmount().equals("0")) {

                                Bundle arguments = new Bundle();
                                arguments.putSerializable("response", inquireData);
                                arguments.putString("customerId", this.request.getCustomerId());
                                Fragment f;
                                // "112" opens ElectricPaymentStepFragment and any other service id
                                // opens ElectricFinanceStepTwoFragment, both with the same bundle.
                                // A null service id throws into the catch.
                                if (this.request.getServiceId().equalsIgnoreCase("112")) {
                                    f = new ElectricPaymentStepFragment();
                                    f.setArguments(arguments);
                                    FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, f, null);
                                    fragmentTransaction.commit();
                                } else {
                                    f = new ElectricFinanceStepTwoFragment();
                                    f.setArguments(arguments);
                                    FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, f, null);
                                    fragmentTransaction.commit();
                                }


                                return;

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Khách hàng không còn nợ");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                // As in ElectricCheckTask, the no-debt action receives the task
                                // itself.
                                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricRecheckNoDebtAction(this));
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            }
                        } else {
                            String desc = inquireData.getResponseCode().equals("-99") ? inquireData.getDescription() : ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(inquireData.getResponseCode());
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(desc);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricRecheckErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricRecheckNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Water bill inquiry built from an electric-style request plus a WaterCompany. A "00" reply
     * whose amount is null or not exactly "0" opens WaterPaymentStepTwoFragment.
     */
    public class ElectricPayTask extends AsyncTask<String, Integer, String> {
        public final RemindListAdapter owner = RemindListAdapter.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerElectricRequest request;
        public int position;
        public WaterCompany company;

        public ElectricPayTask(InquirePartnerElectricRequest request, int position, WaterCompany company) {
            this.request = request;
            this.position = position;
            this.company = company;
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            // Cleared right after the dismiss, so pendingWaterPay is null on every reply path.
            RemindListAdapter.this.pendingWaterPay = null;
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    if (inquireData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricPayNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                        return;
                    }
                    if (inquireData.getResponseCode() != null) {
                        boolean isSucceeded = inquireData.getResponseCode().equalsIgnoreCase("00");
                        // desc starts as the not-billed-or-paid text, which the zero-amount branch
                        // shows unchanged.
                        String desc = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                        if (isSucceeded) {
                            if (inquireData.getBillAmount() == null || !inquireData.getBillAmount().equals("0")) {

                                Bundle arguments = new Bundle();
                                arguments.putSerializable("response", inquireData);
                                // The company is put into the bundle as given and may be null.
                                arguments.putSerializable("waterCompany", company);
                                arguments.putString("customerId", this.request.getCustomerId());
                                Fragment f = new WaterPaymentStepTwoFragment();
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();

                                return;

                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");

                                if (dialog.messageText != null) {
                                    dialog.messageText.setText(desc);

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricPayNoDebtAction(this));
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            }
                        } else {
                            // The failure text is chosen in steps. "23" gives the partner-rejected
                            // text. Otherwise "-99" uses the server's description, a mapped code
                            // its message, and anything else a generic text. Finally "08"
                            // overrides the result, so "08" shows the not-billed-or-paid text even
                            // when it has a mapped message.
                            if (inquireData.getResponseCode().equals("23")) {
                                desc = "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau";
                            } else {
                                desc = (inquireData.getResponseCode().equals("-99") ? inquireData.getDescription() : ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                                if (inquireData.getResponseCode() != null && inquireData.getResponseCode().equalsIgnoreCase("08")) {
                                    desc = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                                }
                            }
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(desc);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricPayErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricPayNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }


    /**
     * Inquiry for service id "221". "00" with a non-zero amount opens CylaZoFeeSelectFragment.
     */
    public class ElectricInquiryTask extends AsyncTask<String, Integer, String> {
        /**
         * Shown in onPreExecute and dismissed when the reply arrives.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public InquirePartnerElectricRequest request;

        public ElectricInquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);
                    String errMsg = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    // Only service id "221" is handled. For any other id the method ends after the
                    // dismiss, with no dialog and no screen change.
                    if (this.request.getServiceId().equalsIgnoreCase("221")) {
                        if (inquireData == null) {
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");

                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryNullResponseAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                            return;
                        }
                        // A null response code throws here into the catch, which shows nothing.
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            // A null amount shows the not-found text and exactly "0" the no-debt
                            // text. Any other amount, such as "0.00", opens
                            // CylaZoFeeSelectFragment.
                            if (inquireData.getBillAmount() == null) {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryNoAmountAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            } else if (!inquireData.getBillAmount().equalsIgnoreCase("0")) {
                                loadingDialog.dismiss();
                                // inquireId is updated before the screen opens and is passed on as
                                // "billingInquireResponse".
                                RemindListAdapter.this.inquireId = inquireData.getInquireId();
                                Fragment f = new CylaZoFeeSelectFragment();
                                Bundle arguments = new Bundle();
                                arguments.putString("customerId", this.request.getCustomerId());
                                arguments.putSerializable("response", inquireData);
                                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryNoDebtAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                            }
                        } else if (inquireData.getResponseCode().equalsIgnoreCase("08")) {
                            // "08" shows the same no-debt text as an amount of "0", with its own
                            // action class.
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");

                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryPaidAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");

                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                PositiveClickListener listener = new PositiveClickListener(dialog, new ElectricInquiryNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

    /**
     * Looks up the bill through FenbeNoApiClient.findEduBill instead of inquireBillForMnp. A "00"
     * reply with any non-null amount, including "0", opens GreenHouseStepTwoFragment, and so does
     * a "08" reply. A null amount, an unknown code, a null parse, an exception or no reply end in
     * a dialog instead.
     */
    public class PartnerInquiryTask extends AsyncTask<String, Integer, String> {
        public LoadingDialog loadingDialog = new LoadingDialog(RemindListAdapter.this.context);
        public String customerId;
        public String providerId;
        public String serviceId;

        /**
         * The constructor order is customer, service, provider, but findEduBill receives customer,
         * provider, service.
         */
        public PartnerInquiryTask(String customerId, String serviceId, String providerId) {
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.providerId = providerId;
        }

        @Override
        public String doInBackground(String... params) {
            // Unlike inquireBillForMnp here, findEduBill takes no fourth argument.
            return FenbeNoApiClient.findEduBill(this.customerId, this.providerId, this.serviceId);
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            this.loadingDialog.dismiss();
            boolean success = jsonResponse != null;
            InquirePartnerElectricResponse inquireData;
            if (!"".equalsIgnoreCase(jsonResponse) & success) {
                try {
                    inquireData = new Gson().fromJson(jsonResponse, InquirePartnerElectricResponse.class);

                    String errMsg = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if (inquireData != null) {
                        if (inquireData.getResponseCode().equalsIgnoreCase("00")) {
                            if (inquireData.getBillAmount() == null) {
                                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");

                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerInquiryNoAmountAction());
                                dialog.positiveButton.setOnClickListener(listener);
                                dialog.show();
                                return;
                            } else if (!inquireData.getBillAmount().equalsIgnoreCase("0")) {
                                loadingDialog.dismiss();
                                RemindListAdapter.this.inquireId = inquireData.getInquireId();
                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                                Fragment f = new GreenHouseStepTwoFragment();
                                Bundle arguments = new Bundle();
                                arguments.putString("customerId", this.customerId);
                                arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();
                            } else {
                                // An amount of "0" still opens the same payment screen, after the
                                // payment-code fallback.
                                RemindListAdapter.this.inquireId = inquireData.getInquireId();
                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                                if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                    inquirePartnerResponse.setPaymentCode(this.customerId);
                                }
                                Fragment f = new GreenHouseStepTwoFragment();
                                Bundle arguments = new Bundle();
                                arguments.putString("customerId", this.customerId);
                                arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                                f.setArguments(arguments);
                                FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, f, null);
                                fragmentTransaction.commit();
                            }
                        } else if (inquireData.getResponseCode().equalsIgnoreCase("08")) {
                            // "08" is handled exactly like a zero amount, opening
                            // GreenHouseStepTwoFragment.
                            RemindListAdapter.this.inquireId = inquireData.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireData.getResponseCode(), inquireData.getDescription(), inquireData.getSecureCodeCode(), inquireData.getTransResponseId(), inquireData.getTransRequestId(), inquireData.getOptions(), inquireData.getServiceId(), inquireData.getPaymentCode(), inquireData.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(this.customerId);
                            }
                            Fragment f = new GreenHouseStepTwoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("customerId", this.customerId);
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putString("billingInquireResponse", RemindListAdapter.this.inquireId);
                            f.setArguments(arguments);
                            FragmentManager fragmentManager = ((FragmentActivity) RemindListAdapter.this.context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, f, null);
                            fragmentTransaction.commit();
                        } else {
                            // Other codes show the mapped message for that code, or the not-found
                            // text in errMsg.
                            OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireData.getResponseCode()) == null ? errMsg : ApiConstants.serviceMessages.get(inquireData.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerInquiryErrorAction());
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");

                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerInquiryNullResponseAction());
                        dialog.positiveButton.setOnClickListener(listener);
                        dialog.show();
                    }
                } catch (Exception e) {

                    // Parse errors, a missing response code and fragment-switch failures all show
                    // the system-error string.
                    OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));

                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                    PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerInquiryExceptionAction());
                    dialog.positiveButton.setOnClickListener(listener);
                    dialog.show();
                }
            } else {
                // Reached for a null or empty reply.
                OneButtonDialog dialog = new OneButtonDialog(RemindListAdapter.this.context);
                dialog.setTitle("Thông Báo");
                dialog.setMessage(RemindListAdapter.this.context.getString(R.string.text_alert_system_error));

                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                PositiveClickListener listener = new PositiveClickListener(dialog, new PartnerInquiryNoResponseAction());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }
    }

}
