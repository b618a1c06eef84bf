/*
 * Renders a list of payment reminders and, when a row's pay button is tapped, runs a background
 * bill inquiry whose result either shows a message dialog or opens a payment screen. getView binds
 * each RemindItem into a recycled row through ItemViewHolder, picks the title and icon from the
 * item's service and provider codes, and tags the pay button with the row position. The click
 * handler chooses one of three AsyncTask subclasses by those codes. Each task shows a
 * LoadingDialog, calls FenbeNoApiClient.inquireBillForMnp off the main thread, then parses the
 * JSON in onPostExecute, clears its adapter field and shows a dialog or replaces the fragment
 * container. The adapter fields billTask, electricTask, waterTask and lastInquireId are shared
 * across the tasks and written from inside them.
 */
package app.remind.list;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.BaseListAdapter;
import app.billpayment.history.BillPaymentDetailFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.electric.payment.ElectricBillFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;


import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * List adapter over a caller-supplied list of RemindItem. The three inquiry tasks are inner
 * classes, so they read the outer activity, the task fields and lastInquireId directly.
 */
public class RemindListAdapter extends BaseListAdapter {
    /**
     * Serves as the context for inflating rows, loading resources, building dialogs and getting
     * SessionManager. It is also the host whose fragment manager performs every navigation.
     */
    public Activity activity;
    /**
     * Built with the default locale, so the grouping separator follows that locale. Example:
     * 1500000 formats as "1,500,000" in an English locale and as "1.500.000" in a Vietnamese one.
     * getView then appends "đ" to the result.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

//=================================BILL PAYMENT================================================
public class BillInquireTask extends AsyncTask<String, Void, String> {
    public final RemindListAdapter adapter = RemindListAdapter.this;
    /**
     * Built with the adapter's activity when the task is constructed. onPreExecute shows it;
     * onCancelled and onPostExecute both hide it.
     */
    public final LoadingDialog loader = new LoadingDialog(activity);
    /**
     * Stored trimmed. All three codes are trimmed the same way, so a surrounding space cannot
     * change the equality checks made later.
     */
    public final String customerCode;
    public final String provinceCode;
    public final String serviceCode;
    public int position;
    /**
     * Read only when the reply goes down the generic path, to pick the provider display name. May
     * be null.
     */
    public String provinceName;

    /**
     * Each of the four String arguments except provinceName is dereferenced here, so passing null
     * for any of them throws NullPointerException before the task starts. The click handler always
     * passes "" for error.
     */
    public BillInquireTask(String provinceCode, String customerCode, String serviceCode, String error, int position, String provinceName) {
        this.provinceCode = provinceCode.trim();
        this.serviceCode = serviceCode.trim();
        this.customerCode = customerCode.trim();
        error.trim();
        this.provinceName = provinceName;
        this.position = position;
    }

    @Override
    public void onPreExecute() {
        loader.showLoading();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... arg0) {
        // Holds the raw reply text. A null or empty reply is not handled here; onPostExecute turns
        // it into a no-data dialog.
        String result;
        // every service other than "1" is inquired with service type "3"
        if ("1".equalsIgnoreCase(serviceCode)) {
            result = FenbeNoApiClient.inquireBillForMnp(customerCode, provinceCode, serviceCode, "");
        } else {
            result = FenbeNoApiClient.inquireBillForMnp(customerCode, provinceCode, "3", "");
        }

        // Written from the background thread with the whole raw reply. Before navigating,
        // onPostExecute replaces it with the reply's own inquire id, so the next screen never
        // receives the raw JSON under "billingInquireResponse".
        lastInquireId = result;

        // String.valueOf keeps a null reply from throwing here and logs it as the text "null".
        Log.e("------OUT", String.valueOf(result));

        return result;
    }

    @Override
    public void onCancelled() {
        // AsyncTask does not call onPostExecute after a cancel, so this is the only cleanup for a
        // cancelled task. It drops the field reference and closes the loading dialog.
        billTask = null;
        loader.hideLoading();
    }

    @Override
    public void onPostExecute(String result) {
        MessageDialog dialog;

        // Both steps run before any branching, so every later outcome leaves the loader closed,
        // including a parse failure or an early dialog.
        billTask = null;
        loader.hideLoading();

        // The single & still evaluates both sides. With a null result, "".equalsIgnoreCase(null)
        // returns false rather than throwing. Both null and "" therefore land in the final no-data
        // dialog.
        if (result != null & !"".equalsIgnoreCase(result)) {
            // This local shadows the task field of the same name. The code reached through
            // this.serviceCode further down is the one the task was built with.
            String serviceCode;
            // The top-level "serviceCode" key picks the parser. A missing key, text that is not
            // JSON, or an empty value all fall back to "1". Example: {"serviceCode":"32"} takes
            // the partner branch, while {"x":1} makes getString throw and resolves to "1".
            try {
                JSONObject object = new JSONObject(result);

                serviceCode = object.getString("serviceCode");
                if (TextUtils.isEmpty(serviceCode)) {
                    serviceCode = "1";
                }
            } catch (Exception ex) {
                serviceCode = "1";
            }


            // Only the reply code "32" takes this partner-response branch. Every other value,
            // including the "1" fallback, goes to the InquireResponseV2 branch.
            if (serviceCode.equalsIgnoreCase("32")) {
                Object parsed = PaymentHelper.parseJson(result, InquirePartnerElectricResponse.class);
                // The cast assumes parseJson returns either this type or null for the class it was
                // given.
                InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsed;
                if (response == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setDialogMessage("Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onDismiss() {

                        }
                    }));
                    dialog.showDialog();
                } else {
                    // A null response code, or any code not equal to "00" ignoring case, ends in a
                    // dialog. Its text comes from ApiConstants.serviceMessages when the map has an
                    // entry for that code; otherwise the default text is used.
                    if (response.getResponseCode() == null || !response.getResponseCode().equalsIgnoreCase("00")) {
                        dialog = new MessageDialog(activity);
                        dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                        String message = "Không tìm thấy thông tin khách hàng";
                        if (ApiConstants.serviceMessages.get(response.getResponseCode()) != null) {
                            message = ApiConstants.serviceMessages.get(response.getResponseCode());
                        }
                        dialog.setDialogMessage(message);
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onDismiss() {

                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // Three outcomes follow. A null amount shows no-data, an amount of exactly
                        // "0" shows the no-debt text, and any other string navigates. Example:
                        // "0.00" or "00" is not equal to "0", so either one opens the detail
                        // screen.
                        if (response.getBillAmount() == null) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                            String message = "Không tìm thấy dữ liệu";
                            dialog.setDialogMessage(message);
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));
                            dialog.showDialog();
                        } else if (!response.getBillAmount().equalsIgnoreCase("0")) {
                            loader.hideLoading();
                            // The reply's inquire id replaces the raw JSON kept in the shared
                            // field. It is then passed on below as "billingInquireResponse".
                            lastInquireId = response.getInquireId();
                            // Copies the partner reply into the type the detail screen reads. The
                            // arguments are positional, so their order must match the
                            // InquirePartnerResponse constructor.
                            InquirePartnerResponse partnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                            Fragment detailFragment = new BillPaymentDetailFragment();
                            // This branch uses a fixed provider name and payment type whatever the
                            // tapped item held. The next call is handed the key names "provinceId"
                            // and "serviceType", the same keys the generic branch fills by hand.
                            Bundle mBundle = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                            PaymentHelper.putElectricProviderCodes(response, mBundle, "provinceId", "serviceType");
                            mBundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            mBundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            mBundle.putString("billingInquireResponse", lastInquireId);

                            detailFragment.setArguments(mBundle);
                            // activity must be an instance of FragmentActivity, or this cast throws
                            // ClassCastException. Every navigation in this adapter relies on the
                            // same cast.
                            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                            // addToBackStack lets Back return from the detail screen to this list.
                            // replace swaps out whatever fragment currently sits in the container.
                            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, detailFragment, null);

                            // The commit is allowed even after the activity has saved its state,
                            // for example when the reply arrives while the app is in the
                            // background. The transaction may then be dropped if that state is
                            // later restored.
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                            String message = "Khách hàng không còn nợ";
                            dialog.setDialogMessage(message);
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));
                            dialog.showDialog();
                        }
                    }

                }
            } else {
                // Stays null when Gson throws on malformed JSON; the exception message is only
                // logged. A null response leads to the no-data dialog below.
                InquireResponseV2 response = null;
                // Assigned only on the "00" path, where the nested bill list is parsed.
                Type billDetailType = null;
                try {
                    Object obj = new Gson().fromJson(result, InquireResponseV2.class);

                    response = (InquireResponseV2) obj;
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (response == null) {
                    dialog = new MessageDialog(activity);
                    dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                    dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                    dialog.setDialogMessage("Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onDismiss() {

                        }
                    }));
                    dialog.showDialog();
                } else {
                    // Only a non-null "00" code parses bills. The else branch handles "08" and
                    // every other code.
                    if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {

                        // The Type from BillDetailListType tells Gson which generic list to build,
                        // because the billDetails field is parsed a second time here as its own
                        // JSON list.
                        billDetailType = new BillDetailListType().getType();
                        List<BillDetailV2> billDetailListV2 = (List<BillDetailV2>) new Gson().fromJson(response.billDetails, billDetailType);

                        // The converted list starts empty. Each BillDetailV2 is handed to
                        // fillBillDetail together with a fresh BillDetail and this target list,
                        // and that call decides what ends up in the list.
                        ArrayList<BillDetail> billDetailList = new ArrayList<>();

                        // A null parsed list, such as when billDetails is absent, leaves the
                        // converted list empty. As long as getBillDetails returns what
                        // setBillDetails stored, that ends in the no-debt dialog.
                        if (billDetailListV2 != null) {
                            for (BillDetailV2 item : billDetailListV2) {
                                BillDetail billDetail = new BillDetail();
                                PaymentHelper.fillBillDetail(item, billDetail, billDetailList, billDetail);
                            }

                        }


                        response.setBillDetails(billDetailList);


                        if (response.getBillDetails() == null) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            dialog.setDialogMessage("Không tìm thấy dữ liệu");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));


                            dialog.showDialog();
                        } else {
                            // A non-empty list navigates to the detail screen. An empty list shows
                            // the no-debt text.
                            if (response.getBillDetails().size() > 0) {

                                loader.hideLoading();
                                lastInquireId = response.getInquireId();
                                // Gathers the V2 fields under the names the detail screen reads.
                                // The payment code becomes the customer id, and the full V2
                                // response is attached as well.
                                InquireResponse inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(response.getBillAmount());
                                inquireResponse.setCustomerId(response.getPaymentCode());
                                inquireResponse.setCustomerName(response.getNameCustomer());
                                inquireResponse.setCustomerAddress(response.getAddressCustomer());
                                inquireResponse.setBillDetailList(response.getBillDetails());
                                inquireResponse.setInquireResponseV2(response);
                                inquireResponse.setRegionId(response.getRegionId());

                                Fragment fragment = new BillPaymentDetailFragment();
                                Bundle bundle = new Bundle();

                                // Compares the task's own code, not the one read from the JSON.
                                // For "1", the requested province code and "1" are passed on. For
                                // any other code, for example an item started as "2", the provider
                                // and service codes come from the reply instead.
                                if (this.serviceCode.equalsIgnoreCase("1")) {
                                    bundle.putString("provinceId", provinceCode);
                                    bundle.putString("serviceType", this.serviceCode);
                                } else {
                                    bundle.putString("provinceId", response.getServiceProviderCode());
                                    bundle.putString("serviceType", response.getServiceCode());
                                }


                                // Picks the display name. Service "2", or a province code equal to
                                // "VNP" ignoring case, gets the first fixed name. Otherwise the
                                // item's group name is kept only when it contains the marker
                                // substring, a case-sensitive check; in every other case the fixed
                                // fallback is used.
                                if (this.serviceCode.equalsIgnoreCase("2") || provinceCode.equalsIgnoreCase("VNP")) {
                                    bundle.putString("provinceName", "Vinaphone");
                                } else {
                                    if (provinceName != null && provinceName.contains("VNPT")) {
                                        bundle.putString("provinceName", provinceName);
                                    } else {
                                        bundle.putString("provinceName", "VNPT");
                                    }
                                }

                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putString("billingInquireResponse", lastInquireId);

                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();

                            } else {
                                dialog = new MessageDialog(activity);
                                dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                                dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                                dialog.setDialogMessage("Khách hàng không còn nợ");
                                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                }));
                                dialog.showDialog();
                            }
                        }
                    } else {
                        // "08" is given the no-debt text here, the same as an empty bill list.
                        // Other codes use serviceMessages when it has an entry and the default
                        // text when it does not.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            dialog.setDialogMessage("Khách hàng không còn nợ");
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));
                            dialog.showDialog();
                        } else {
                            String message = "Không tìm thấy thông tin khách hàng";

                            dialog = new MessageDialog(activity);
                            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            if (ApiConstants.serviceMessages.get(response.getResponseCode()) != null) {
                                message = ApiConstants.serviceMessages.get(response.getResponseCode());
                            }
                            dialog.setDialogMessage(message);
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));

                            dialog.showDialog();
                        }
                    }
                }
            }
        } else {
            // Reached when the reply is null or empty.
            dialog = new MessageDialog(activity);
            dialog.setButtonText(activity.getString(R.string.dialog_ok_button));
            dialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
            dialog.setDialogMessage("Không tìm thấy dữ liệu");
            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onDismiss() {

                }
            }));
            dialog.showDialog();
        }
    }
}
/**
 * Set by the click handler just before execute, and cleared by onPostExecute or onCancelled. At
 * any moment it refers to the most recently started bill task.
 */
public BillInquireTask billTask = null;
/**
 * Shared by every task and never reset between runs. It briefly holds the raw reply, then the
 * reply's inquire id on the paths that navigate.
 */
public String lastInquireId = "";
    //=============================ELECTRIC
    public class ElectricInquireTask extends AsyncTask<String, Void, String> {
        public final RemindListAdapter adapter = RemindListAdapter.this;
        /**
         * Bound to the adapter's activity at construction. onPreExecute shows it and onPostExecute
         * hides it.
         */
        public final LoadingDialog loader = new LoadingDialog(activity);
        public InquirePartnerElectricRequest request;
        public int position;

        /**
         * The request must be non-null. doInBackground reads three of its fields, and
         * onPostExecute reads the customer id again.
         */
        public ElectricInquireTask(InquirePartnerElectricRequest request, int pos) {
            this.request = request;
            this.position = pos;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Only the customer id, service provider id and service id from the request reach this
            // call. The version, timestamps, phone, email and description carried by the request
            // are not sent here.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(final String result) {
            // The loader is closed and the field cleared before parsing, so every branch below
            // starts with both already done.
            loader.hideLoading();

            electricTask = null;

            if (result != null & !"".equalsIgnoreCase(result)) {
                InquirePartnerElectricResponse response;
                // Parsing and every dialog and navigation step sit inside this try. Any exception
                // thrown within it is caught and nothing further is shown.
                try {
                    Object obj = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    response = (InquirePartnerElectricResponse) obj;
                    if (response == null) {
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                        messageDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại.");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onDismiss() {

                            }
                        }));
                        messageDialog.showDialog();
                    } else {
                        String code = response.getResponseCode();
                        // A reply with no response code returns here without a dialog. The loader
                        // is already closed at this point.
                        if(code == null){
                            return;
                        }
                        if (code.equalsIgnoreCase("00")) {
                            // Only an amount of exactly "0" shows no-debt. A null amount or any
                            // other value opens the bill screen. Example: a null amount navigates
                            // here, whereas the bill task shows a no-data dialog for it.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                MessageDialog messageDialog = new MessageDialog(activity);
                                messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                                messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                                messageDialog.setDialogMessage("Khách hàng không còn nợ.");
                                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                }));
                                messageDialog.showDialog();
                            } else {
                                // The next screen receives the whole parsed response under
                                // "response" and the customer id taken from the original request.
                                Bundle b = new Bundle();
                                b.putSerializable("response", response);
                                b.putString("customerId", request.getCustomerId());
                                Fragment fragment = new ElectricBillFragment();
                                fragment.setArguments(b);
                                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        } else {
                            // "-99" shows the server's description text as is. Other codes use
                            // serviceMessages when the map has an entry, and the generic retry
                            // text when it does not.
                            String message;
                            if (code.equals("-99")) {
                                message = response.getDescription();
                            } else if (ApiConstants.serviceMessages.get(code) == null) {
                                message = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                message = ApiConstants.serviceMessages.get(response.getResponseCode());
                            }
                            MessageDialog messageDialog = new MessageDialog(activity);
                            messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            messageDialog.setDialogMessage(message);
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));
                            messageDialog.showDialog();
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // Reached when the reply is null or empty, and shows the busy text.
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                messageDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại.");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDismiss() {

                    }
                }));
                messageDialog.showDialog();
            }
        }
    }
  /**
   * Set by the click handler, cleared when onPostExecute begins. There is no onCancelled override,
   * so a cancelled task leaves the field set.
   */
  public ElectricInquireTask electricTask = null;

    //=============================Water
    public class WaterInquireTask extends AsyncTask<String, Void, String> {
        public final RemindListAdapter adapter = RemindListAdapter.this;
        public final LoadingDialog loader = new LoadingDialog(activity);
        public InquirePartnerElectricRequest request;
        public WaterCompany company;
        public int position;

        /**
         * company is the entry found in ApiConstants.waterCompanies, or a new empty WaterCompany
         * when no code matched.
         */
        public WaterInquireTask(InquirePartnerElectricRequest request, int pos, WaterCompany company) {
            this.request = request;
            this.position = pos;
            this.company = company;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Sends the same three request fields as the electric task.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");

        }

        @Override
        public void onPostExecute(final String result) {


            // As in the electric task, the loader and field are cleared before any parsing.
            loader.hideLoading();
            waterTask = null;
            if (result != null & !"".equalsIgnoreCase(result)) {
                InquirePartnerElectricResponse response;
                try {
                    Object obj = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    response = (InquirePartnerElectricResponse) obj;
                    if (response == null) {
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                        messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                        messageDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại.");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onDismiss() {

                            }
                        }));
                        messageDialog.showDialog();
                    } else {
                        String code = response.getResponseCode();
                        // A null response code ends silently, just as in the electric task.
                        if(code == null){
                            return;
                        }
                        if (code.equalsIgnoreCase("00")) {
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                MessageDialog messageDialog = new MessageDialog(activity);
                                messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                                messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                                messageDialog.setDialogMessage("Khách hàng không còn nợ.");
                                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                }));
                                messageDialog.showDialog();
                            } else {
                                // Besides the response and customer id, the water screen receives
                                // the company chosen at click time under "waterCompany".
                                Fragment fragment = new WaterPaymentStepTwoFragment();
                                Bundle b = new Bundle();
                                b.putSerializable("response", response);
                                b.putSerializable("waterCompany", company);
                                b.putString("customerId", request.getCustomerId());
                                fragment.setArguments(b);
                                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                            return;

                        } else {
                            String message;
                            // Message selection matches the electric task: the server description
                            // for "-99", then the serviceMessages entry, then the generic retry
                            // text.
                            if (code.equals("-99")) {
                                message = response.getDescription();
                            } else if (ApiConstants.serviceMessages.get(code) == null) {
                                message = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                message = ApiConstants.serviceMessages.get(response.getResponseCode());
                            }

                            MessageDialog messageDialog = new MessageDialog(activity);
                            messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                            messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                            messageDialog.setDialogMessage(message);
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                @Override
                                public void onDismiss() {

                                }
                            }));
                            messageDialog.showDialog();
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setButtonText(activity.getString(R.string.dialog_ok_button));
                messageDialog.setDialogTitle(activity.getString(R.string.error_dialog_title));
                messageDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại.");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDismiss() {

                    }
                }));
                messageDialog.showDialog();
            }
        }
    }

    /**
     * Set by the click handler, cleared at the start of onPostExecute.
     */
    public WaterInquireTask waterTask = null;
    /**
     * Held by reference, with no copy made. getCount, getItem, getView and the click handler all
     * read it directly, so it must be non-null.
     */
    public List<RemindItem> items;
    public RemindListAdapter(List<RemindItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException when the adapter was constructed with a null list.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items move within the
        // list.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Holder pattern. A new row is inflated and its ItemViewHolder constructor stores itself
        // as the row's tag. A recycled row gets its holder back from that tag, which skips
        // repeated findViewById calls.
        ItemViewHolder itemViewHolder = null;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_list_remind, null);
            itemViewHolder = new ItemViewHolder(view);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }


        RemindItem item = items.get(position);

        // These are reset on every bind because a recycled row still carries the visibility left
        // by the item it showed before.
        itemViewHolder.billIdView.setVisibility(View.GONE);
        itemViewHolder.providerLayout.setVisibility(View.GONE);
        itemViewHolder.nameLayout.setVisibility(View.GONE);

        // The button keeps its row index as its tag. The click handler reads this tag to find the
        // item instead of using a captured value.
        itemViewHolder.paymentButton.setTag(position);

        if (item != null) {

            // getServiceCode must be non-null, or this throws. Example: "33" hides the bill
            // section, shows the top-up section and puts the customer code in customerCodeView,
            // while the bill fields below stay untouched.
            if (item.getServiceCode().equalsIgnoreCase("33")) {
                itemViewHolder.billPaymentLayout.setVisibility(View.GONE);
                itemViewHolder.topupAutoPayLayout.setVisibility(View.VISIBLE);
                itemViewHolder.customerCodeView.setText(item.getCustomerCode());
                itemViewHolder.title.setText("Nạp tiền điện thoại");
                itemViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_topup));

            } else {
                itemViewHolder.billPaymentLayout.setVisibility(View.VISIBLE);
                itemViewHolder.topupAutoPayLayout.setVisibility(View.GONE);

                // "1" and "2" share the bill title. "32" is split further by provider code, so
                // getServiceProviderCode must be non-null for those items.
                if (item.getServiceCode().equalsIgnoreCase("1") || item.getServiceCode().equalsIgnoreCase("2")) {
                    itemViewHolder.title.setText("Thanh toán hóa đơn");
                    itemViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                } else if (item.getServiceCode().equalsIgnoreCase("32")) {
                    if (item.getServiceProviderCode().equalsIgnoreCase("EVN")) {
                        itemViewHolder.title.setText("Thanh toán tiền điện");
                        itemViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_electric));
                    } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                        itemViewHolder.title.setText("Thanh toán hóa đơn");
                        itemViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
                    } else {
                        // The water title and icon are applied only when the province id is
                        // "WATER", ignoring case.
                        if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                            itemViewHolder.title.setText("Thanh toán tiền nước");
                            itemViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_nuoc));
                        }
                    }
                }

                itemViewHolder.billIdView.setText(item.getCustomerCode());
                itemViewHolder.customerNameView.setText(item.getCustomerName());
                itemViewHolder.providerView.setText(item.getGroupName());
            }


            // Each optional field appears only when its text is non-empty. These toggles also run
            // for "33" rows, whose bill section is already hidden.
            if (!TextUtils.isEmpty(item.getCustomerCode())) {
                itemViewHolder.billIdView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.billIdView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getCustomerName())) {
                itemViewHolder.nameLayout.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.nameLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getGroupName())) {
                itemViewHolder.providerLayout.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.providerLayout.setVisibility(View.GONE);
            }

            // An empty amount or exactly "0" shows the no-amount label and hides the pay button.
            // Otherwise the amount is parsed as an int. Example: "150000" becomes "150,000đ" in an
            // English locale. A value Integer.valueOf cannot read, such as "12.5" or anything
            // above 2147483647, throws, and the catch skips these updates.
            if (TextUtils.isEmpty(item.getAmount()) || item.getAmount().equalsIgnoreCase("0")) {
                itemViewHolder.noteView.setVisibility(View.GONE);
                itemViewHolder.noAmountView.setVisibility(View.VISIBLE);
                itemViewHolder.paymentButton.setVisibility(View.GONE);
            } else {
                try {
                    int amount = Integer.valueOf(item.getAmount());
                    itemViewHolder.noteView.setText(amountFormat.format(amount) + "đ");
                    itemViewHolder.paymentButton.setVisibility(View.VISIBLE);
                    itemViewHolder.noteView.setVisibility(View.VISIBLE);
                    itemViewHolder.noAmountView.setVisibility(View.GONE);
                } catch (Exception ex) {

                }
            }

            // A new listener is attached on every bind, replacing the one the recycled row had.
            itemViewHolder.paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds an Integer set during binding, and it is unboxed here to index
                    // the current items list.
                    int position = (int) v.getTag();
                    RemindItem item = items.get(position);

                    // "1" and "2" both start a BillInquireTask. An empty province id falls back to
                    // "VNP", and the group name is passed on for the display-name choice.
                    if (item.getServiceCode().equalsIgnoreCase("1")) {
                        String provinceCode = item.getProvinceId();
                        if (TextUtils.isEmpty(provinceCode)) {
                            provinceCode = "VNP";
                        }

                        billTask = new BillInquireTask(provinceCode, item.getCustomerCode(), "1", "", position, item.getGroupName());
                        billTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("2")) {
                        String provinceCode = item.getProvinceId();
                        if (TextUtils.isEmpty(provinceCode)) {
                            provinceCode = "VNP";
                        }
                        billTask = new BillInquireTask(provinceCode, item.getCustomerCode(), "2", "", position, item.getGroupName());
                        billTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("32")) {
                        // This uses an uppercase prefix test, while getView matched "EVN" exactly.
                        // Example: a provider code of "evnabc" becomes "EVNABC", starts the
                        // electric task, and still did not get the electric title in getView.
                        if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            // Phone, email and description are filled only for a logged-in
                            // session. Otherwise the request carries empty strings for all three.
                            SessionManager sessionManager_ = SessionManager.getInstance(activity);
                            String phone = "";
                            String email = "";
                            String desc = "";
                            if (sessionManager_ != null && sessionManager_.isLoggedIn()) {
                                phone = sessionManager_.getPhone();
                                email = sessionManager_.getEmail();
                                desc = PaymentHelper.describeWithSuffix(sessionManager_, new StringBuilder(), "");
                            }

                            // On this path the service code is "32" and the provider code has
                            // already matched the prefix, so both are non-empty and the item's
                            // values replace these defaults.
                            String serviceCode = "32";
                            String serviceProviderCode = "EVN";
                            if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                                serviceCode = item.getServiceCode();
                                serviceProviderCode = item.getServiceProviderCode();
                            }

                            // The request carries fixed operation and version strings, the item's
                            // customer code and provider codes, two timestamps from PaymentHelper
                            // and the session fields gathered above.
                            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", item.getCustomerCode(), "", "1",
                                    serviceCode, serviceProviderCode, PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                    phone, email, desc, "");
                            electricTask = new ElectricInquireTask(request, position);
                            electricTask.execute();
                        } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                            // Routes through the bill task with province "MBP" and service "32".
                            // Since "32" is not "1", doInBackground sends service type "3", and
                            // the reply's own serviceCode then decides which parser runs.
                            billTask = new BillInquireTask("MBP", item.getCustomerCode(), "32", "", position, item.getGroupName());
                            billTask.execute();
                        } else {
                            // Items under "32" that match neither provider start a task only when
                            // the province id is "WATER". Any other item does nothing on tap.
                            if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                                SessionManager sessionManager_ = SessionManager.getInstance(activity);
                                String phone = "";
                                String email = "";
                                String desc = "";
                                if (sessionManager_ != null && sessionManager_.isLoggedIn()) {
                                    phone = sessionManager_.getPhone();
                                    email = sessionManager_.getEmail();
                                    desc = PaymentHelper.describeWithSuffix(sessionManager_, new StringBuilder(), "");
                                }
                                WaterCompany selectedItem = new WaterCompany();
                                // Takes the first company whose code equals the item's provider
                                // code, ignoring case. When none matches, the empty WaterCompany
                                // created above is used.
                                for (WaterCompany it : ApiConstants.waterCompanies) {
                                    if (it.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                                        selectedItem = it;
                                        break;
                                    }
                                }
                                // The service code is fixed at "32" and the provider code comes
                                // from the item, so the request differs from the electric one only
                                // in those codes.
                                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", item.getCustomerCode(), "", "1",
                                        "32", item.getServiceProviderCode(), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                        phone, email, desc, "");
                                waterTask = new WaterInquireTask(request, position, selectedItem);
                                waterTask.execute();
                            }
                        }
                    }
                }
            });

        }

        return view;
    }

    /**
     * Caches the row's child views after one lookup. Its constructor stores the holder as the
     * row's tag, which getView relies on to reuse the holder when the row is recycled.
     */
    public class ItemViewHolder {

        public LinearLayout topupAutoPayLayout;
        public LinearLayout billPaymentLayout;
        public LinearLayout nameLayout;
        public LinearLayout providerLayout;
        public ImageView icon;
        public TextView title;
        public TextView customerCodeView;
        public TextView billIdView;
        public TextView customerNameView;
        public TextView providerView;
        public TextView noteView;
        public TextView paymentButton;
        public TextView noAmountView;

        public ItemViewHolder(View view) {
            topupAutoPayLayout = (LinearLayout) view.findViewById(R.id.lnTopupAutoPay);
            billPaymentLayout = (LinearLayout) view.findViewById(R.id.lnBillPayment);
            nameLayout = (LinearLayout) view.findViewById(R.id.llName);
            providerLayout = (LinearLayout) view.findViewById(R.id.llProvider);
            LinearLayout billLayout = (LinearLayout) view.findViewById(R.id.llBillId);



            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tvTitle);
            customerCodeView = (TextView) view.findViewById(R.id.phoneNumber);
            billIdView = (TextView) view.findViewById(R.id.billId);
            customerNameView = (TextView) view.findViewById(R.id.customerName);
            providerView = (TextView) view.findViewById(R.id.tvNCC);
            noteView = (TextView) view.findViewById(R.id.tvNote);
            paymentButton = (TextView) view.findViewById(R.id.tvPayment);
            noAmountView = (TextView) view.findViewById(R.id.tvNoAmount);




            // getView reads this tag back and casts it to ItemViewHolder whenever a row is
            // recycled.
            view.setTag(this);
        }
    }

}
