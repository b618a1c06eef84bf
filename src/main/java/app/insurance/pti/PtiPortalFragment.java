/*
 * Drives an insurance payment from a web portal. The WebView client watches page URLs, and a
 * payment URL's billcode and trans_amount query values feed PtiCheckTask. On a valid subscriber
 * type, that task builds a JSON payload for PtiInquiryTask, which parses the inquiry reply and its
 * options into extras for ActivityPaymentDetail. The fragment holds the state both tasks share:
 * the loading dialog they show and hide, the session that supplies the phone and login flag, and
 * paymentCheckStarted, which keeps paired page callbacks from launching the check twice.
 * onCreateView wires the WebView once, and onResume loads the start page once.
 */
package app.insurance.pti;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.common.ui.Utility;
import app.config.FenbeNoApiClient;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.text.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the insurance portal in a WebView. A page whose URL contains "/Payment/VNPTApp" starts a
 * subscriber check, then a bill inquiry, then opens the payment detail screen. URLs containing
 * "doi-tac/pvi" or "doi-tac/vbi" hand off to other activities instead.
 */
public class PtiPortalFragment extends Fragment {
    /**
     * Created in onResume and reused. Both tasks show it before their work and hide it when they
     * finish, so one check and the inquiry it starts share a single spinner; PtiCheckTask also
     * hides it when cancelled.
     */
    public LoadingDialog loadingDialog;

    /**
     * Assigned once in onCreateView and kept with the cached parent. onResume and the back button
     * use it without a null check, so the view must be created first.
     */
    public WebView webView;
    /**
     * Caches the inflated view so onCreateView returns the same view and WebView, with its page
     * history, when the fragment view is recreated.
     */
    public View parent = null;
    // Set once a payment page has started the subscriber check, to avoid starting it twice
    public boolean paymentCheckStarted = false;

    /**
     * Ensures the start URL is loaded only on the first onResume, so returning from the payment
     * screen keeps the current page.
     */
    public boolean pageLoaded = false;
    /**
     * Fetched in onCreateView. It supplies the phone for the subscriber check and is marked logged
     * out on session error codes.
     */
    public SessionManager session;

    /**
     * Checks the subscriber type for the phone. Only error code "00" with subType "0" or "1" moves
     * on to PtiInquiryTask; every other outcome ends in a dialog or the session dialog.
     */
    public class PtiCheckTask extends AsyncTask<String, String, CheckSubTypeResponse> {

        /**
         * Passed straight to AppUtils.checkSubType in the background step.
         */
        public String phone;

        /**
         * The trans_amount query value as a string. It goes unchanged into the inquiry payload and
         * on to PtiInquiryTask, where it must parse as an int.
         */
        public String amount;

        /**
         * The billcode query value. If it is null, the payload built in onPostExecute has no
         * billCode key.
         */
        public String billCode;

        public PtiCheckTask(String phone, String amount, String billCode) {
            this.phone = phone;
            this.amount = amount;
            this.billCode = billCode;
        }

        @Override
        public void onCancelled() {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so this is the only
            // place the spinner from onPreExecute is hidden on that path.
            PtiPortalFragment.this.loadingDialog.hide();
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the spinner covers the whole network
            // check.
            PtiPortalFragment.this.loadingDialog.show();
        }

        @Override
        public CheckSubTypeResponse doInBackground(String... voids) {
            CheckSubTypeResponse check = null;
            // Returns null if parsing throws, and onPostExecute treats that like a busy system.
            String resp = AppUtils.checkSubType(this.phone);
            try {
                // Malformed JSON throws here. A null or empty reply makes Gson return null without
                // throwing, so it also reaches onPostExecute as null.
                check = new Gson().fromJson(resp, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return check;
        }

        /**
         * Branches in order: no reply or code, a code other than "00", missing subtype, subtype
         * "0", subtype "1", anything else. Only the two subtype branches start the inquiry; every
         * other branch ends in a dialog.
         */
        @Override
        public void onPostExecute(CheckSubTypeResponse response) {
            OneButtonDialog dialog;
            // Hidden first, so the dialog of the chosen branch, or PtiInquiryTask's own spinner,
            // takes its place.
            PtiPortalFragment.this.loadingDialog.hide();
            // The generic message is used for a missing response and as the fallback when an error
            // has no description.
            String str = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
            // A missing response or error code gets the generic busy message.
            if (response == null || response.getErrorCode() == null) {
                dialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                dialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                if (dialog.dialogMessage != null) {
                    dialog.dialogMessage.setText(str);
                }
                dialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                dialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener10()));
                dialog.show();
            } else if (!response.getErrorCode().equalsIgnoreCase("00")) {
                // These four codes mark the session logged out and show the other-session dialog,
                // returning before any other dialog is built.
                if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    PtiPortalFragment.this.session.setLoggedIn(false);
                    Utility.showOtherSessionDialog(PtiPortalFragment.this.getActivity(), response.getErrorCode());
                    return;
                }
                // Built only for non-session errors, since the session branch has already
                // returned.
                OneButtonDialog errorDialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                errorDialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                // Falls back to the generic busy message when the server gives no description.
                errorDialog.setDialogMessage(response.getErrorDescription() != null ? response.getErrorDescription() : str);
                errorDialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                errorDialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(errorDialog, new NoOpClickListener9()));
                errorDialog.show();
            } else if (response.getData() == null || response.getData().getSubType() == null) {
                // Reached with code "00" but no data or no subType. It shows the same notice as
                // the final else branch for unknown subtypes.
                OneButtonDialog subscriberOnlyDialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                subscriberOnlyDialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                if (subscriberOnlyDialog.dialogMessage != null) {
                    subscriberOnlyDialog.dialogMessage.setText("D\u1ecbch v\u1ee5 ch\u1ec9 d\u00e0nh cho thu\u00ea bao ExampleTel");
                }
                subscriberOnlyDialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u00f3ng"));
                subscriberOnlyDialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(subscriberOnlyDialog, new NoOpClickListener8()));
                subscriberOnlyDialog.show();
            } else if ("0".equalsIgnoreCase(response.getData().getSubType())) {
                // This branch and the subType "1" branch below are identical, so both subscriber
                // types reach the same inquiry with the same payload.
                JSONObject json = new JSONObject();
                try {
                    // org.json drops a key whose value is null, so a missing billCode or amount is
                    // absent from the payload rather than written as null.
                    json.put("billCode", this.billCode);
                    json.put("amount", this.amount);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // PtiInquiryTask shows the loading dialog again in its onPreExecute and hides it
                // in its own onPostExecute. The task reads its fields, so execute gets no
                // parameters.
                new PtiInquiryTask(json.toString(), "PTI", "224", "VERIFY_DATA", this.amount).execute(new String[0]);
            } else if ("1".equalsIgnoreCase(response.getData().getSubType())) {
                JSONObject json = new JSONObject();
                try {
                    json.put("billCode", this.billCode);
                    json.put("amount", this.amount);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                new PtiInquiryTask(json.toString(), "PTI", "224", "VERIFY_DATA", this.amount).execute(new String[0]);
            } else {
                // Any other subType, for example "2", lands here and gets the subscriber notice
                // instead of the inquiry.
                OneButtonDialog subscriberOnlyDialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                subscriberOnlyDialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                if (subscriberOnlyDialog.dialogMessage != null) {
                    subscriberOnlyDialog.dialogMessage.setText("D\u1ecbch v\u1ee5 ch\u1ec9 d\u00e0nh cho thu\u00ea bao ExampleTel");
                }
                subscriberOnlyDialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u00f3ng"));
                subscriberOnlyDialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(subscriberOnlyDialog, new NoOpClickListener7()));
                subscriberOnlyDialog.show();
            }
        }
    }

    /**
     * Adds nothing to WebChromeClient's default behaviour.
     */
    public class PtiChromeClient extends WebChromeClient {
        public PtiChromeClient() {
        }
    }

    /**
     * Runs the bill inquiry and, on success, builds the extras for the payment detail screen. The
     * action field is assigned in the constructor even though it is declared after it.
     */
    public class PtiInquiryTask extends AsyncTask<String, String, String> {
        /**
         * Kept apart from data so onPostExecute can parse it into the sumAmount extra.
         * PtiCheckTask passes the same string it put in the JSON.
         */
        public String amount;

        /**
         * The JSON text holding billCode and amount, sent as-is to inquireBillV2.
         */
        public String data;

        /**
         * Always "PTI" from PtiCheckTask. The success path writes the literal "PTI" into the
         * bundle rather than reading this field.
         */
        public String paymentType;

        /**
         * Always "224" from PtiCheckTask. The bundle and hisTitle repeat the literal "224" rather
         * than reading this field.
         */
        public String serviceType;

        public PtiInquiryTask(String data, String paymentType, String serviceType, String action, String amount) {
            this.data = data;
            this.paymentType = paymentType;
            this.serviceType = serviceType;
            this.action = action;
            this.amount = amount;
        }

        /**
         * Always "VERIFY_DATA" from PtiCheckTask; it is passed as the last argument of
         * inquireBillV2.
         */
        public String action;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown again because PtiCheckTask hid it just before starting this task.
            PtiPortalFragment.this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the UI thread. A null or empty result reaches the busy-message branch of
            // onPostExecute.
            String responseText = FenbeNoApiClient.inquireBillV2(this.data, this.paymentType, this.serviceType, this.action);
            PaymentHelper.printBigLog("------OUT = ", responseText, "KI", Log.DEBUG);
            return responseText;
        }

        /**
         * Outcomes: the busy message for an empty reply, the system error for an unparsable or
         * failing reply, a silent end for a null code, and the payment screen only for code "00"
         * with a bill other than "0".
         */
        @Override
        public void onPostExecute(String response) {
            // Assigned in three branches and shown once after the if-chain.
            OneButtonDialog dialog;
            // Hidden before any branch, so every outcome below, including silent ones, ends with
            // the loading dialog gone.
            PtiPortalFragment.this.loadingDialog.hide();
            // The non-short-circuit & is harmless here, because "".equalsIgnoreCase(null) returns
            // false without throwing.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    // Gson ignores unknown keys and leaves absent ones null, so a reply of the
                    // wrong shape still yields an object whose getters return null.
                    Object parsed = new Gson().fromJson(response, InquirePartnerElectricResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast of the object Gson already built as that type.
                    InquirePartnerElectricResponse result = Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    // A body that is only whitespace or the literal null parses to null and lands
                    // here.
                    if (result == null) {
                        dialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                        dialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                        if (dialog.dialogMessage != null) {
                            dialog.dialogMessage.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        }
                        dialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                        dialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener11()));
                    } else if (result.getResponseCode() == null) {
                        // A null response code ends the flow with no dialog at all.
                        return;
                    } else if (result.getResponseCode().equalsIgnoreCase("00")) {
                        // Only the exact string "0" counts as a zero bill; "00" or "0.0" go on to
                        // the payment path.
                        if (result.getBillAmount() != null && result.getBillAmount().equals("0")) {
                            dialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                            dialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                            dialog.setDialogMessage(PtiPortalFragment.this.getString(R.string.text_alert_system_error));
                            dialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                            dialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener12()));
                        } else {
                            // Any null along getData().getProduct().getProductPack() throws here
                            // or below. The catch then shows the system error dialog instead of
                            // the payment screen.
                            PtiData ptiData = new Gson().fromJson(result.getOptions(), PtiData.class);
                            // Each field starts as an empty string, so a missing value leaves an
                            // empty slot in hisTitle instead of the text "null".
                            String hisTitle = "";
                            String productName = "";
                            String providerName = "";
                            String productPackName = "";
                            String effectiveDate = "";
                            String expiredDate = "";
                            String typeProducPack = "";
                            String extraInfo = "";
                            String billCode = "";
                            // TextUtils.isEmpty treats null and "" alike, so only non-empty values
                            // replace the defaults.
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getName())) {
                                productName = ptiData.getData().getProduct().getName();
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getProviderName())) {
                                providerName = ptiData.getData().getProduct().getProviderName();
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getName())) {
                                productPackName = ptiData.getData().getProduct().getProductPack().getName();
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getEffectiveDate())) {
                                effectiveDate = ptiData.getData().getProduct().getEffectiveDate();
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getExpiredDate())) {
                                expiredDate = ptiData.getData().getProduct().getExpiredDate();
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getProductPack().getType())) {
                                typeProducPack = ptiData.getData().getProduct().getProductPack().getType();
                            }
                            if (!TextUtils.isEmpty(effectiveDate)) {
                                // Inserts slashes after the 2nd and 4th characters, e.g.
                                // "12345678" becomes "12/34/5678". A value shorter than 4
                                // characters throws and ends in the catch's error dialog.
                                effectiveDate = effectiveDate.substring(0, 2) + "/" + effectiveDate.substring(2, 4) + "/" + effectiveDate.substring(4);
                            }
                            // Reformatted the same way as the effective date, so the expired value
                            // also needs at least four characters.
                            if (!TextUtils.isEmpty(expiredDate)) {
                                expiredDate = expiredDate.substring(0, 2) + "/" + expiredDate.substring(2, 4) + "/" + expiredDate.substring(4);
                            }
                            if (!TextUtils.isEmpty(ptiData.getData().getProduct().getExtraInfo())) {
                                String rawExtraInfo = ptiData.getData().getProduct().getExtraInfo();
                                // Keeps the text after the first ':' of each ';'-separated part,
                                // e.g. "a:1;b:2;c" becomes "1; 2; c". Only the second ':' segment
                                // is kept, so "a:1:x" gives "1". A part like "a:" throws on index
                                // 1.
                                if (rawExtraInfo.contains(";")) {
                                    // split drops trailing empty strings, so "a:1;b:2;" gives two
                                    // parts and becomes "1; 2" with no trailing separator.
                                    String[] arg = rawExtraInfo.split(";");
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < arg.length; i++) {
                                        // split(":") also drops trailing empty strings, which is
                                        // why "a:" has no index 1. A leading colon, as in ":1",
                                        // gives "" then "1", so it yields "1".
                                        sb.append(arg[i].contains(":") ? arg[i].split(":")[1] : arg[i]);
                                        if (i < arg.length - 1) {
                                            sb.append("; ");
                                        }
                                    }
                                    extraInfo = sb.toString();
                                } else if (rawExtraInfo.contains(":")) {
                                    // With no ';', a single pair like "k:v" yields "v". Text with
                                    // neither separator leaves extraInfo empty.
                                    extraInfo = rawExtraInfo.split(":")[1];
                                }
                            }
                            // Null and empty codes both leave billCode as an empty string in
                            // hisTitle.
                            if (!TextUtils.isEmpty(ptiData.getBillcode())) {
                                billCode = ptiData.getBillcode();
                            }
                            // Nine '#'-joined fields led by service type 224, e.g.
                            // "224#Name#Prov#Pack#12/34/5678#…". A '#' inside any field shifts
                            // every later position.
                            hisTitle = "224#" + productName + "#" + providerName + "#" + productPackName + "#" + effectiveDate + "#" + expiredDate + "#" + typeProducPack + "#" + extraInfo + "#" + billCode;
                            // Uses the raw bill code, not the emptiness-checked one above, so a
                            // null code yields "null,<amount>".
                            String pendingTrans = ptiData.getBillcode() + "," + this.amount;
                            // serviceType and paymentType are written as literals that match what
                            // PtiCheckTask passed in, not read from this task's fields.
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", "224");
                            bundle.putString("paymentType", "PTI");
                            // Integer.valueOf throws for null, decimal or over-int amounts, e.g.
                            // "150000.0" or "3000000000". The catch then shows the error dialog
                            // instead.
                            bundle.putInt("sumAmount", Integer.valueOf(this.amount).intValue());
                            // result and ptiData go in through putSerializable, so both model
                            // classes must implement Serializable for this to compile.
                            bundle.putSerializable("inquirePartnerResponse", result);
                            // The comma-joined raw code and amount built above, for example
                            // "ABC123,150000".
                            bundle.putString("billingInquireResponse", pendingTrans);
                            bundle.putSerializable("ptiData", ptiData);
                            bundle.putString("historyDetail", hisTitle);
                            bundle.putString("bankName", "T\u00e0i kho\u1ea3n v\u00ed \u0111i\u1ec7n t\u1eed");
                            // The wallet is chosen through three extras together: isWallet true,
                            // paymentSelected "WALLET" and channelId 1.
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);
                            // getContext() here, and getActivity() in the dialogs, assume the
                            // fragment is still attached when the reply arrives.
                            Intent inquiryIntent = new Intent(PtiPortalFragment.this.getContext(), ActivityPaymentDetail.class);
                            inquiryIntent.putExtras(bundle);
                            PtiPortalFragment.this.startActivity(inquiryIntent);
                            return;
                        }
                    } else {
                        // Any response code other than "00", compared ignoring case, gets the
                        // system error message.
                        dialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                        dialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                        dialog.setDialogMessage(PtiPortalFragment.this.getString(R.string.text_alert_system_error));
                        dialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                        dialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener13()));
                    }
                    // Shared by the null-result, zero-bill and failure branches; the success path
                    // returns before reaching it.
                    dialog.show();
                } catch (Exception e) {
                    // Parse failures, missing nested data, short dates, bad extra info and non-int
                    // amounts all end here with the same system error message as the failure
                    // branch.
                    OneButtonDialog errorDialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                    errorDialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                    errorDialog.setDialogMessage(PtiPortalFragment.this.getString(R.string.text_alert_system_error));
                    errorDialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                    errorDialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(errorDialog, new NoOpClickListener13()));
                    errorDialog.show();
                }
            } else {
                // Null or empty replies from inquireBillV2 get the busy message, not the system
                // error used for parse failures.
                dialog = new OneButtonDialog(PtiPortalFragment.this.getActivity());
                dialog.setDialogTitle("Th\u00f4ng B\u00e1o");
                if (dialog.dialogMessage != null) {
                    dialog.dialogMessage.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                }
                dialog.dialogNegativeButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                dialog.dialogNegativeButton.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListener14()));
                dialog.show();
            }
        }
    }

    /**
     * Set on the WebView in onCreateView. Its page callbacks run on the UI thread, so
     * paymentCheckStarted is read and written on that thread only.
     */
    public class PtiWebViewClient extends WebViewClient {
        /**
         * Private, yet the enclosing fragment can still call it, because Java lets an outer class
         * use the private members of its nested classes.
         */
        private PtiWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // String.valueOf turns a null URL into "null", so the contains checks below never
                // throw.
                String urlText = String.valueOf(url);
                // Paired with onPageStarted. A start that launched the check leaves the flag true,
                // so the matching finish only clears it. A finish without a launching start
                // launches the check itself.
                if (urlText.contains("/Payment/VNPTApp") && !PtiPortalFragment.this.paymentCheckStarted) {
                    // Only billcode and trans_amount reach the check. merchant_code, order_id and
                    // desc are read here, but their values are not kept.
                    String billCode = Utility.getQueryParamValue(urlText, "billcode");
                    Utility.getQueryParamValue(urlText, "merchant_code");
                    Utility.getQueryParamValue(urlText, "order_id");
                    String transAmount = Utility.getQueryParamValue(urlText, "trans_amount");
                    Utility.getQueryParamValue(urlText, "desc");
                    // The phone is read from the session at launch time, not when the page
                    // started.
                    new PtiCheckTask(PtiPortalFragment.this.session.getPhone(), transAmount, billCode).execute(new String[0]);
                    PtiPortalFragment.this.paymentCheckStarted = true;
                } else {
                    // A non-payment page, or the finish paired with a start that launched, clears
                    // the flag so the next payment URL can launch a new check.
                    PtiPortalFragment.this.paymentCheckStarted = false;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Logs every started URL before any branching.
            PaymentHelper.printLog("-----onPageStarted-----: ", url, "VBI");
            super.onPageStarted(view, url, favicon);
            try {
                String urlText = String.valueOf(url);
                // Partner URLs are tested before the payment path, so they hand off even if the
                // URL also contains "/Payment/VNPTApp". The host activity is finished after
                // starting the new one.
                if (urlText.contains("doi-tac/pvi")) {
                    Intent intent = new Intent(PtiPortalFragment.this.getContext(), UIV3PVIActivity.class);
                    intent.putExtra("CALL_FROM_PTI", true);
                    PtiPortalFragment.this.startActivity(intent);
                    PtiPortalFragment.this.getActivity().finish();
                } else if (urlText.contains("doi-tac/vbi")) {
                    Intent intent = new Intent(PtiPortalFragment.this.getContext(), UIV3VbiActivity.class);
                    intent.putExtra("CALL_FROM_PTI", true);
                    PtiPortalFragment.this.startActivity(intent);
                    PtiPortalFragment.this.getActivity().finish();
                } else if (!urlText.contains("/Payment/VNPTApp") || PtiPortalFragment.this.paymentCheckStarted) {
                    // Reached for a non-payment URL, or for a payment URL whose check has already
                    // started. Clearing the flag lets a later visit to the payment page start a
                    // new check.
                    PtiPortalFragment.this.paymentCheckStarted = false;
                } else {
                    // Same extraction as in onPageFinished. Whichever callback first sees the
                    // payment URL with the flag clear launches the check.
                    String billCode = Utility.getQueryParamValue(urlText, "billcode");
                    Utility.getQueryParamValue(urlText, "merchant_code");
                    Utility.getQueryParamValue(urlText, "order_id");
                    String transAmount = Utility.getQueryParamValue(urlText, "trans_amount");
                    Utility.getQueryParamValue(urlText, "desc");
                    new PtiCheckTask(PtiPortalFragment.this.session.getPhone(), transAmount, billCode).execute(new String[0]);
                    PtiPortalFragment.this.paymentCheckStarted = true;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Keeps the default, so the WebView loads every navigation itself.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * JavaScript is turned on below, which the lint rule flags; the annotation silences that
     * warning for this method only.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only once; later calls return the cached parent.
        if (this.parent == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_pti_main, container, false);
            // Fetched once with the view; the tasks read it later for the phone and the login
            // flag.
            this.session = SessionManager.getInstance(getContext());
            UIV3NavigationBar bar = (UIV3NavigationBar) view.findViewById(R.id.nbTitle);
            bar.setTittle("Tra cứu Bảo hiểm");
            bar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back steps through the WebView history first and finishes the activity only
                    // when no history is left.
                    if (PtiPortalFragment.this.webView.canGoBack()) {
                        PtiPortalFragment.this.webView.goBack();
                    } else {
                        PtiPortalFragment.this.getActivity().finish();
                    }
                }
            });
            // The right-hand exit icon always finishes the activity, skipping any WebView history.
            bar.setRightIcon(R.drawable.exit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PtiPortalFragment.this.getActivity().finish();
                }
            });
            this.webView = (WebView) view.findViewById(R.id.webkit);
            PaymentHelper.attachDefaultChromeClient(this.webView);
            // DOM storage and JavaScript are set here, before any URL loads, because loading
            // starts only in onResume.
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            this.webView.getSettings().setJavaScriptEnabled(true);
            // Set before the first load, so the very first page already passes through the URL
            // checks.
            this.webView.setWebViewClient(new PtiWebViewClient());
            // If attachDefaultChromeClient installed a chrome client, this replaces it, since a
            // WebView keeps only one.
            this.webView.setWebChromeClient(new PtiChromeClient());
            this.webView.setVerticalScrollBarEnabled(true);
            this.webView.setHorizontalScrollBarEnabled(true);
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.getString("URL");
            }
            // Stored last. Every later onCreateView call returns this view and skips all the setup
            // above, including the listeners.
            this.parent = view;
        }
        return this.parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tasks call show and hide without null checks. They only start from page callbacks,
        // which follow the load below, so the dialog exists by then.
        if (this.loadingDialog == null) {
            // Built with the current context on the first resume and kept for the fragment's
            // lifetime.
            this.loadingDialog = new LoadingDialog(getContext());
        }
        // pageLoaded lives on the fragment instance, not the view, so the start page loads once
        // per fragment even when the view is recreated.
        if (!this.pageLoaded) {
            this.pageLoaded = true;
            this.webView.loadUrl("https://insurance-portal.example/Personal");
        }
    }
}
