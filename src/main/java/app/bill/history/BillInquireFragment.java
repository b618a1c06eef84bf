/*
 * Screen for looking up telecom bills by payment code or subscriber number in a chosen province,
 * and for registering a bill for autopay. The user picks a province and types an id; the pay
 * button then starts InquireTask. InquireTask's reply opens BillPaymentDetailFragment, shows the
 * autopay confirmation sheet when the autopay argument is set, or shows a dialog. onResume runs a
 * pending reminder inquiry, or chooses a default province from the device location or 'Hà Nội',
 * loading the shared ApiConstants.provinces list first if it is empty. CheckBillTask and
 * RegisterPackageTask carry out autopay registration, with a check code of '00' leading on to
 * registration. selectedProvince is shared state read by the button-enabling check, the inquiry
 * and the registration request.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import org.codehaus.jackson.map.ObjectMapper;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as a click listener itself: onClick below repeats the pay button's checks for views
 * whose id is tvGuide or btnNext.
 */
public class BillInquireFragment extends Fragment
        implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public View rootView;
    public UIV3EditTextWithTittleNew customerIdInput;
    public UIV3ChoseServiceBox provinceBox;
    /**
     * Starts as an empty Province rather than null. onActivityResult can set it to null when the
     * picker returns nothing, so updatePayButton and both click handlers test for null before
     * reading its id.
     */
    public Province selectedProvince = new Province();
    /**
     * Assigned whenever an inquiry starts, and reset to null in InquireTask's onPostExecute and
     * onCancelled.
     */
    public InquireTask inquireTask = null;
    public boolean fromRemind = false;
    /**
     * Recomputed from the pay button's on-screen bounds on every adjustForKeyboard call.
     */
    public int buttonHeight = 0;
    /**
     * Written by the global layout listener on each layout pass, before that listener calls
     * adjustForKeyboard, which reads it.
     */
    public int keyboardHeight = 0;
    /**
     * Remembers the last detected keyboard state, so adjustForKeyboard runs only when the state
     * flips.
     */
    public boolean keyboardShown = false;
    public View layoutRoot;
    public View contentView;
    public UIV3Button payButton;
    /**
     * Trimmed admin-area name from reverse geocoding. It stays empty until a geocoder result
     * supplies one, and selectDefaultProvince compares it case-insensitively with province names.
     */
    public String currentProvinceName = "";

    /**
     * Inquiry id from the last lookup that found bills, handed to the detail screen under the
     * 'billingInquireResponse' key.
     */
    public String inquireId = "";
    /**
     * Read from the 'AUTOPAY' argument when the view is first built. When true, a found bill (code
     * '00' or '08') leads to the autopay confirmation sheet instead of the detail screen or the
     * paid dialog.
     */
    public boolean autopay = false;

    /**
     * Checks whether the bill for a service code and type can be put on autopay for the session's
     * wallet. On code '00' it goes straight on to registration, using the paymentCode it was built
     * with.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final BillInquireFragment owner = BillInquireFragment.this;
        public long serviceCode;
        public String serviceType;

        public String paymentCode;

        public String customerCode;

        /**
         * Built when the task is constructed, from the activity attached at that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(BillInquireFragment.this.getActivity());

        public CheckBillTask(long serviceCode, String serviceType, String paymentCode, String customerCode) {
            this.serviceCode = serviceCode;
            this.serviceType = serviceType;
            this.paymentCode = paymentCode;
            this.customerCode = customerCode;
        }

        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        protected void onCancelled() {
            this.loadingDialog.dismiss();
        }

        /**
         * Runs off the UI thread and ignores params. The raw reply from AppUtils.checkBill is
         * parsed with Gson; a parse failure is logged and returns null, which onPostExecute treats
         * as the busy case.
         */
        protected CheckBillResponse doInBackground(String... params) {
            String result = AppUtils.checkBill(this.serviceCode
                    , this.serviceType, SessionManager.getInstance(BillInquireFragment.this.getActivity()).getWalletId());
            CheckBillResponse checkBillResponse = null;
            try {
                checkBillResponse =
                        new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return checkBillResponse;
        }

        /**
         * Dispatches on the error code, compared case-insensitively. A missing reply or code gives
         * the generic busy dialog and '00' starts registration. '35' asks whether to go on because
         * another wallet already holds the registration. '112', '111', '102' and '900' end the
         * session. '34' shows the server description with OpenAutoPayCallback as the button
         * action. Any other code shows the description, or the busy text when there is none.
         */
        protected void onPostExecute(CheckBillResponse response) {
            this.loadingDialog.dismiss();
            MessageDialog messageDialog;
            Button positiveButton;
            if (response == null || response.getErrorCode() == null) {
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                messageDialog.setPositiveText(BillInquireFragment.this.getString(R.string.dialog_ok_button));
                messageDialog.setTitle(BillInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                positiveButton = messageDialog.positiveButton;
                positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoOpAction()));
                messageDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // The request takes an id from PaymentHelper.uuidWithSuffix and a string from
                // PaymentHelper.replaceAllPatterns with colons removed and trimmed. It adds the
                // session phone and wallet id, the literal values as they stand, and this task's
                // serviceType and paymentCode. The province id and name are read from
                // selectedProvince when the check finishes, not when the task was created.
                RegisterMemberListPackageRequest
                        registerRequest = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix
                        (new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-",
                        "", " ",
                        "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(BillInquireFragment.this.getActivity()).getPhone(),
                        "6", "" + SessionManager.getInstance(BillInquireFragment.this.getActivity()).getWalletId()
                        , 1, this.serviceType
                        , "APP", 0L, 0L, this.paymentCode,
                        BillInquireFragment.this.selectedProvince.getProvinceId()
                        , BillInquireFragment.this.selectedProvince.getProvinceName());
                // Stored on the fragment so RegisterPackageTask can reset the field to null when
                // it finishes or is cancelled.
                BillInquireFragment.this.registerTask = new RegisterPackageTask(registerRequest);
                BillInquireFragment.this.registerTask.execute(new String[0]);
            } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                TwoButtonDialog callback = new TwoButtonDialog(BillInquireFragment.this.getContext());
                callback.setTitle(BillInquireFragment.this.getString(R.string.phone_ban_dialog_title));
                if (callback.messageText != null) {
                    callback.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                }
                PaymentHelper.setButtonLocalText("Hủy Bỏ", callback.negativeButton, callback);
                callback.setPositiveText(BillInquireFragment.this.getString(R.string.bus_exceed_choose_accept));
                // The negative button is wired through TwoButtonDialog.PositiveClickListener too.
                // CheckBillCancelListener, which receives this task, supplies the cancel
                // behaviour.
                callback.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(callback, new CheckBillCancelListener(this)));

                positiveButton = callback.positiveButton;
                positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(callback,
                        new CheckBillConfirmListener(this)));
                callback.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase
                    ("111") || response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // The logged-in flag is cleared before the dialog appears, so it is already
                // cleared even if the button is never pressed.
                SessionManager.getInstance(BillInquireFragment.this.getActivity()).setLoggedIn(false);
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                messageDialog.setPositiveText(BillInquireFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                messageDialog.setTitle(BillInquireFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                positiveButton = messageDialog.positiveButton;
                // ActivityCloseCallback receives this task and runs when the user acknowledges the
                // expired session.
                positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActivityCloseCallback(this)));
                messageDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                if (messageDialog.positiveButton != null) {
                    // The button is relabelled and made visible before its listener is attached
                    // below.
                    messageDialog.positiveButton.setText("Đồng Ý");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(BillInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                positiveButton = messageDialog.positiveButton;
                positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new OpenAutoPayCallback(this)));
                messageDialog.show();
            } else {
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Đóng");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(BillInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                positiveButton = messageDialog.positiveButton;
                positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new EmptyRetryCallback2()));
                messageDialog.show();
            }
        }
    }

    /**
     * Looks up the bills for one customer id in one province and service type. The constructor
     * trims each string argument, so callers must pass non-null values or the construction throws
     * before the task starts.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final BillInquireFragment fragment = BillInquireFragment.this;
        public final String customerId;
        public final String serviceType;
        public String provinceId;
        /**
         * Uses the fragment's context at construction time. It is shown in onPreExecute and
         * dismissed once the reply or a cancel arrives.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(BillInquireFragment.this.getContext());

        protected void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

        public InquireTask(String pProvinceId, String pCustomerId, String pServiceType, String billingSearch) {
            this.provinceId = pProvinceId.trim();
            this.serviceType = pServiceType.trim();
            this.customerId = pCustomerId.trim();
            billingSearch.trim();
        }

        protected String doInBackground(String... params) {
            // Passes an empty string as the final argument and returns the raw reply, which may be
            // null or empty.
            String response = FenbeNoApiClient.inquireBillForMnp(this.customerId, this.provinceId, this.serviceType, "");
            // String.valueOf logs 'null' for a null reply instead of failing.
            Log.e("------OUT", String.valueOf(response));
            return response;
        }

        protected void onCancelled() {
            BillInquireFragment.this.inquireTask = null;
            this.loadingDialog.dismiss();
        }

        /**
         * Clears inquireTask and the loading dialog first. It then handles, in order: a null or
         * empty reply, an unparsable reply, a response code other than '00' and '08', code '08',
         * and code '00'. A null response code falls in the third group, because both equality
         * checks treat null as a mismatch.
         */
        protected void onPostExecute(String pOut) {
            BillInquireFragment.this.inquireTask = null;
            this.loadingDialog.dismiss();
            Button positiveBtn;
            OneButtonDialog.PositiveClickListener dialogListener;
            if (pOut == null || "".equalsIgnoreCase(pOut)) {
                OneButtonDialog errorDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                errorDialog.setTitle("Thông Báo");
                if (errorDialog.messageText != null) {
                    errorDialog.messageText.setText("Không tìm thấy dữ liệu");
                }
                errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                EmptyResultClickListener emptyResultListener = new EmptyResultClickListener();
                positiveBtn = errorDialog.positiveButton;
                dialogListener = new OneButtonDialog.PositiveClickListener(errorDialog, emptyResultListener);
                positiveBtn.setOnClickListener(dialogListener);
                errorDialog.show();
                return;
            }
            InquireResponseV2 inquireResponse = null;
            try {
                Object parsed = new Gson().fromJson(pOut, (Type) InquireResponseV2.class);
                // Primitives.wrap returns a non-primitive class unchanged, so this is a checked
                // cast to InquireResponseV2, the same step Gson's own class-typed fromJson
                // performs.
                inquireResponse = Primitives.wrap(InquireResponseV2.class).cast(parsed);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (inquireResponse != null) {
                if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        String message;
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                        oneButtonDialog.setTitle("Thông Báo");
                        // A code with no entry in walletMessages falls back to the default
                        // customer-not-found text. Otherwise the mapped message is shown.
                        if (ApiConstants.walletMessages.get(inquireResponse.getResponseCode()) == null) {
                            message = "Không tìm thấy thông tin khách hàng";
                        } else {
                            message = ApiConstants.walletMessages.get(inquireResponse.getResponseCode());
                        }
                        oneButtonDialog.setMessage(message);
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickOne()));
                        oneButtonDialog.show();
                    } else if (BillInquireFragment.this.autopay) {
                        // Prefers the response's payment code over the typed id when it is present
                        // and non-empty. The try block guards only these getter calls, so any
                        // failure keeps the typed id.
                        String customerId = this.customerId;
                        try {
                            if (inquireResponse.getPaymentCode() != null) {
                                if (!TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    customerId = inquireResponse.getPaymentCode();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // The paid-bill ("08") path still offers autopay registration, with
                        // BillInquireCheckBillAcceptCallback rather than QueryBillAction.
                        AppUtils.showAutopayConfirmSheet(BillInquireFragment.this.getContext(),
                                "Đăng Ký Thanh Toán Tự Động ",
                                inquireResponse.getServiceCode(),
                                BillInquireFragment.this.selectedProvince.getProvinceId(),
                                customerId,
                                inquireResponse.getNameCustomer(),
                                new BillInquireCheckBillAcceptCallback(this, customerId, inquireResponse));
                    } else {
                        // Without autopay, code '08' only reports the bill as paid, and
                        // BillInquirePaidBackCallback gets this task for its follow-up.
                        OneButtonDialog finishDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                        finishDialog.setTitle("Thông Báo");
                        if (finishDialog.messageText != null) {
                            finishDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                        }
                        finishDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        BillInquirePaidBackCallback finishListener = new BillInquirePaidBackCallback(this);
                        positiveBtn = finishDialog.positiveButton;
                        dialogListener = new OneButtonDialog.PositiveClickListener(finishDialog,
                                finishListener);

                        positiveBtn.setOnClickListener(dialogListener);
                        finishDialog.show();

                    }
                } else {
                    loadingDialog.dismiss();
                    if (BillInquireFragment.this.autopay) {
                        // Same choice of id as the '08' branch, but the sheet's action here is
                        // QueryBillAction.
                        String paymentCode = this.customerId;
                        try {
                            if (inquireResponse.getPaymentCode() != null) {
                                if (!TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    paymentCode = inquireResponse.getPaymentCode();
                                }
                            }
                        } catch (Exception e) {
                        }
                        AppUtils.showAutopayConfirmSheet(BillInquireFragment.this.getContext()
                                , "Đăng Ký Thanh Toán Tự Động ",
                                inquireResponse.getServiceCode()
                                , BillInquireFragment.this.selectedProvince.getProvinceId()
                                , paymentCode, inquireResponse.getNameCustomer(),
                                new QueryBillAction(this, paymentCode, inquireResponse));
                    } else if (inquireResponse.getBillAmount() != null) {
                        // billDetails arrives as a JSON string. The type token carries the
                        // List<BillDetailV2> element type to Gson, which a plain class literal
                        // cannot do because of erasure.
                        Type listType = new BillDetailListTypeToken2().getType();
                        List<BillDetailV2> serverBillDetails = (List<BillDetailV2>) new Gson()
                                .fromJson(
                                        inquireResponse.billDetails, listType);
                        ArrayList<BillDetail> billDetails = new ArrayList<>();
                        if (serverBillDetails != null) {
                            for (BillDetailV2 serverBillDetail :
                                    serverBillDetails) {
                                BillDetail billDetail = new BillDetail();
                                // The loop never adds to billDetails itself, so the size check
                                // below depends on PaymentHelper.fillBillDetail adding each
                                // converted entry to the list it is given.
                                PaymentHelper.fillBillDetail(serverBillDetail, billDetail, billDetails, billDetail);
                            }
                        }
                        // The converted list replaces the raw value before the emptiness checks
                        // below.
                        inquireResponse.setBillDetails(billDetails);
                        if (inquireResponse.getBillDetails() != null) {
                            if (inquireResponse.getBillDetails().size() > 0) {
                                // Only the bill amount is set on the new InquireResponse here.
                                // PaymentHelper.fillInquireResponse receives it with this task's
                                // id and the V2 response, and returns the detail fragment to show.
                                BillInquireFragment.this.inquireId = inquireResponse.getInquireId();
                                InquireResponse response = new InquireResponse();
                                response.setBillAmount(inquireResponse.getBillAmount());
                                BillPaymentDetailFragment detailFragment = PaymentHelper.fillInquireResponse(response, customerId, inquireResponse, inquireResponse);
                                Bundle arg = new Bundle();
                                // The 'VNPT ' prefix builder and the selected province are handed
                                // to PaymentHelper.putProvinceName, which fills the bundle entry
                                // under the 'provinceName' key.
                                StringBuilder provinceName = PaymentHelper.newBuilderFrom("VNPT ");
                                PaymentHelper.putProvinceName(BillInquireFragment.this.selectedProvince,
                                        provinceName,
                                        arg,
                                        "provinceName");
                                arg.putString("provinceId",
                                        this.provinceId);
                                arg.putString("serviceType",
                                        this.serviceType);
                                arg.putString("serviceName", "Thanh toán cước viễn thông");
                                // This is the task's trimmed id as given to the constructor, not
                                // the payment code from the response.
                                arg.putString("customerId", this.customerId);
                                arg.putSerializable("inquireResponse", response);
                                arg.putString("billingInquireResponse", BillInquireFragment.this.inquireId);
                                detailFragment.setArguments(arg);
                                // Swaps the detail screen into the activity's R.id.fragment
                                // container. The fragment must still be attached when the reply
                                // arrives, or getActivity() yields null here.
                                PaymentHelper.replaceFragment(BillInquireFragment.this.getActivity().getSupportFragmentManager(), null, R.id.fragment, detailFragment, null);
                            } else {
                                // A bill amount whose converted list is empty is reported as
                                // already paid.
                                OneButtonDialog finishDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                                finishDialog.setTitle("Thông Báo");
                                if (finishDialog.messageText != null) {
                                    finishDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                                }
                                finishDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                BillInquireNoBillsFinishClickListener finishListener = new BillInquireNoBillsFinishClickListener(this);
                                positiveBtn = finishDialog.positiveButton;
                                dialogListener = new OneButtonDialog.PositiveClickListener(finishDialog,
                                        finishListener);
                                positiveBtn.setOnClickListener(dialogListener);
                                finishDialog.show();
                            }
                        } else {
                            // Reached only if getBillDetails returns null after the set above. It
                            // shows the same paid text with a different follow-up listener.
                            OneButtonDialog finishDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                            finishDialog.setTitle("Thông Báo");
                            if (finishDialog.messageText != null) {
                                finishDialog.messageText.setText("Hóa đơn đã được thanh toán!");
                            }
                            finishDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            BillInquireMissingBillsFinishClickListener finishListener = new BillInquireMissingBillsFinishClickListener(this);
                            positiveBtn = finishDialog.positiveButton;
                            dialogListener = new OneButtonDialog.PositiveClickListener(finishDialog,
                                    finishListener);
                            positiveBtn.setOnClickListener(dialogListener);
                            finishDialog.show();
                        }
                    } else {
                        // Code '00' with no bill amount and no autopay is reported as no data.
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                        oneButtonDialog.setTitle("Thông Báo");
                        if (oneButtonDialog.messageText != null) {
                            oneButtonDialog.messageText.setText("Không tìm thấy dữ liệu");
                        }
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoDataClickListener()));
                        oneButtonDialog.show();
                    }
                }
            } else {
                // Reached when Gson could not produce an InquireResponseV2 from a non-empty reply.
                OneButtonDialog errorDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                errorDialog.setTitle("Thông Báo");
                if (errorDialog.messageText != null) {
                    errorDialog.messageText.setText("Không tìm thấy dữ liệu");
                }
                errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                InvalidResultClickListener invalidResultListener = new InvalidResultClickListener();
                positiveBtn = errorDialog.positiveButton;
                dialogListener = new OneButtonDialog.PositiveClickListener(errorDialog, invalidResultListener);
                positiveBtn.setOnClickListener(dialogListener);
                errorDialog.show();

            }
        }
    }

    /**
     * Fetches the province list and stores it in the shared ApiConstants.provinces. A failed call
     * returns the empty string, which onPostExecute skips without showing anything.
     */
    public class ProvinceLoadTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(BillInquireFragment.this.getContext());

        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = "";
            try {
                response = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {
            }
            Log.e("------OUT", String.valueOf(response));
            return response;
        }

        @Override
        protected void onPostExecute(String pOut) {
            this.loadingDialog.dismiss();
            // Every failure leaves the cached list as it was and shows nothing. Failures are an
            // empty reply, a Jackson parse error, a code other than '00' (including null), or an
            // empty list.
            if (!(pOut == null || "".equalsIgnoreCase(pOut))) {
                ProvinceResponse response = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    response = mapper.readValue(pOut, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (!(response == null || !"00".equalsIgnoreCase(response.getResponseCode()) || response.getProvincesList() == null || response.getProvincesList().size() <= 0)) {
                    List<Province> provinceList = response.getProvincesList();
                    // A fresh list replaces the shared static one, which onResume and
                    // selectDefaultProvince both read.
                    ApiConstants.provinces = new ArrayList<>();
                    for (int i = 0; i < provinceList.size(); i++) {
                        Province province = provinceList.get(i);
                        ApiConstants.provinces.add(province);
                    }
                    // Runs only after the cache is filled, so the default is chosen from the
                    // loaded names and whatever currentProvinceName onResume had set.
                    selectDefaultProvince();
                }
            }
        }
    }

    /**
     * Sends the autopay registration request built by CheckBillTask and reports the outcome. The
     * same session-ending codes as the check end the session here too.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final BillInquireFragment fragment = BillInquireFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(BillInquireFragment.this.getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest packageRequest) {
            this.request = packageRequest;
        }

        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        protected void onCancelled() {
            registerTask = null;
            this.loadingDialog.dismiss();
        }

        /**
         * Ignores params. A parse failure is logged and returns null, which onPostExecute treats
         * as the busy case.
         */
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            String result = AppUtils.registerAutopayPackage(this.request);
            RegisterMemberPackageResponse packageResponse = null;
            try {
                packageResponse = new Gson().fromJson
                        (result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return packageResponse;
        }

        /**
         * No reply or no code gives the busy dialog. '00' shows a success dialog with a green
         * button that runs BillInquireRegisterSuccessClickListener. '112', '111', '102' and '900'
         * clear the logged-in flag and use BillInquireRegisterLoginCallback. Other codes show the
         * server description or the busy text.
         */
        protected void onPostExecute(RegisterMemberPackageResponse packageResponse) {
            registerTask = null;
            this.loadingDialog.dismiss();
            MessageDialog messageDialog;
            OneButtonDialog alertDialog;
            Button positiveBtn;
            if (packageResponse == null || packageResponse.getErrorCode() == null) {
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                messageDialog.setPositiveText(BillInquireFragment.this.getString(R.string.dialog_ok_button));
                messageDialog.setTitle(BillInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new EmptyOperationListener()));
                messageDialog.show();
            } else if (packageResponse.getErrorCode().equalsIgnoreCase("00")) {
                alertDialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                alertDialog.setTitle("Đăng Ký Thành Công");
                if (alertDialog.messageText != null) {
                    alertDialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                alertDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                alertDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                BillInquireRegisterSuccessClickListener clickListener = new BillInquireRegisterSuccessClickListener(this);
                positiveBtn = alertDialog.positiveButton;
                positiveBtn.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, clickListener));
                alertDialog.show();
            } else if (packageResponse.getErrorCode().equalsIgnoreCase("112") || packageResponse.getErrorCode().equalsIgnoreCase("111") || packageResponse.getErrorCode().equalsIgnoreCase("102") || packageResponse.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager.getInstance(BillInquireFragment.this.getActivity()).setLoggedIn(false);
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                messageDialog.setPositiveText(BillInquireFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                messageDialog.setTitle(BillInquireFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                BillInquireRegisterLoginCallback refreshCallback = new BillInquireRegisterLoginCallback(this);
                positiveBtn = messageDialog.positiveButton;
                positiveBtn.setOnClickListener(new DialogButtonListener(messageDialog, refreshCallback));
                messageDialog.show();
            } else {
                messageDialog = new MessageDialog(BillInquireFragment.this.getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Đồng Ý");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(BillInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(packageResponse.getErrorDescription() != null ? packageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new ContinueCallback()));
                messageDialog.show();
            }
        }
    }

    public ScrollView scrollView;
    public LocationManager locationManager;
    public RegisterPackageTask registerTask;

    /**
     * Measures the pay button's height on every call. When the keyboard is shown and the id field
     * has focus, it pads the content bottom by 84 dp plus that height plus keyboardHeight, then
     * scrolls to the field's top offset. For example, if dpToPx gives 252 px, with a 150 px button
     * and an 800 px keyboard, the padding is 1202 px. Hiding clears the padding; showing while
     * another view has focus changes nothing.
     */
    public void adjustForKeyboard(boolean shown) {

        RectF boundary = AppUtils.getScreenBounds(this.payButton);
        this.buttonHeight = (int) Math.abs(boundary.top - boundary.bottom);
        if (shown) {

            if (this.customerIdInput.getEditText().isFocused()) {
                this.contentView.setPadding(0, 0, 0, AppUtils.dpToPx(84.0f, getContext()) + this.buttonHeight + this.keyboardHeight);
                this.scrollView.smoothScrollTo(0, this.customerIdInput.getTop());
            }
        } else {
            this.contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls return the cached rootView, which
        // onDestroyView has detached, so its listeners and typed text survive view recreation.
        if (this.rootView == null) {
            View view = inflater.inflate(R.layout.fragment_static_step_one_new_inquire_uiv3, container, false);
            this.rootView = view;
            try {
                if (getArguments() != null) {
                    // getBoolean returns false for a missing 'AUTOPAY' key, so autopay stays off
                    // by default.
                    this.autopay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception ignored) {
            }
            this.contentView = view.findViewById(R.id.llContent);
            this.scrollView = (ScrollView) view.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            this.customerIdInput = (UIV3EditTextWithTittleNew) view.findViewById(R.id.edtId);
            this.provinceBox = (UIV3ChoseServiceBox) view.findViewById(R.id.vcsBox);
            this.provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
            this.provinceBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(BillInquireFragment.this.getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    // Request code 1 is the only one onActivityResult accepts.
                    BillInquireFragment.this.startActivityForResult(myIntent, 1);
                }
            });

            UIV3TextView txtNote = (UIV3TextView) view.findViewById(R.id.tvNote);
            String note = PaymentHelper.concatToBuilder("Là dịch vụ giúp khách hàng thanh toán các loại hóa đơn ",
                    "VNPT",
                    " trên toàn quốc, bao gồm:",
                    "- Internet",
                    "- Điện thoại cố định").append("- MyTV").toString();
            // Each bolded phrase must appear in the assembled note. indexOf marks its first
            // occurrence, and a missing phrase would give a start of -1, which setSpan rejects.
            SpannableString notes = new SpannableString(note);
            notes.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("VNPT"), note.indexOf("VNPT") + "VNPT".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notes.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("- Internet"), note.indexOf("- Internet") + "- Internet".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notes.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("- Điện thoại cố định"), note.indexOf("- Điện thoại cố định") + "- Điện thoại cố định".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notes.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("- MyTV"), note.indexOf("- MyTV") + "- MyTV".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtNote.setText(notes);

            this.payButton = (UIV3Button) view.findViewById(R.id.btnNext);
            this.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneButtonDialog dialog;
                    if (NetworkUtils.isNetworkAvailable(BillInquireFragment.this.getActivity())) {
                        // Missing text or a null province shows the missing-code prompt. A
                        // province whose id is null starts nothing and shows nothing; the button
                        // is disabled in that state anyway.
                        if (BillInquireFragment.this.customerIdInput.getText() == null || "".equalsIgnoreCase(BillInquireFragment.this.customerIdInput.getText()) || BillInquireFragment.this.selectedProvince == null) {
                            dialog = new OneButtonDialog(BillInquireFragment.this.getContext());
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Vui lòng điền mã thanh toán.");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new MissingCodeDialogListener()));
                            dialog.show();
                        } else if (BillInquireFragment.this.selectedProvince.getProvinceId() != null) {
                            // Service type '1' and an empty billing search are passed as they
                            // stand. The typed id has Vietnamese diacritics removed before the
                            // request.
                            BillInquireFragment.this.inquireTask = new InquireTask(BillInquireFragment.this.selectedProvince.getProvinceId(), AppUtils.removeVietnameseDiacritics(BillInquireFragment.this.customerIdInput.getText()), "1", "");
                            BillInquireFragment.this.inquireTask.execute(new String[0]);
                        }
                    } else {
                        dialog = new OneButtonDialog(BillInquireFragment.this.getActivity());
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(BillInquireFragment.this.getString(R.string.str_network));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NetworkDialogListener()));
                        dialog.show();
                    }
                }
            });
            view.findViewById(R.id.tvGuide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showPaymentGuideSheet(BillInquireFragment.this.getContext());
                }
            });
            this.customerIdInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            this.customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.customerIdInput.setTitleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit re-evaluates the button, so it becomes enabled as soon as the
                    // field has text and a province id is set.
                    BillInquireFragment.this.updatePayButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
            new LoadingDialog(getActivity());

            this.layoutRoot = view.findViewById(R.id.root);
            this.layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    BillInquireFragment.this.layoutRoot.getWindowVisibleDisplayFrame(r);
                    // heightDiff is the part of the root view below the visible frame, taken as
                    // the keyboard height. For example, a 2000 px root with a visible bottom of
                    // 1200 gives 800, above the 300 px threshold, so the keyboard counts as shown.
                    // A bottom of 1900 gives 100, so it does not.
                    int heightDiff = BillInquireFragment.this.layoutRoot.getRootView().getHeight() - r.bottom;
                    BillInquireFragment.this.keyboardHeight = heightDiff;
                    // The keyboard counts as shown once it covers more than 15% of the root view
                    if (((double) heightDiff) > ((double) BillInquireFragment.this.layoutRoot.getRootView().getHeight()) * 0.15d) {
                        if (!BillInquireFragment.this.keyboardShown) {
                            BillInquireFragment.this.keyboardShown = true;
                            BillInquireFragment.this.adjustForKeyboard(true);
                            return;
                        }
                        return;
                    }
                    if (BillInquireFragment.this.keyboardShown) {
                        BillInquireFragment.this.keyboardShown = false;
                        BillInquireFragment.this.adjustForKeyboard(false);
                    }
                }
            });
            // Sets the button's starting state, disabled until both an id and a province id exist.
            updatePayButton();
        }
        return this.rootView;
    }

    /**
     * Enables the pay button only when the id field has text and a province with a non-null id is
     * selected. It needs the views bound by onCreateView.
     */
    public final void updatePayButton() {
        if (TextUtils.isEmpty(this.customerIdInput.getText()) || this.selectedProvince == null || this.selectedProvince.getProvinceId() == null) {
            this.payButton.setEnabledState(false, false);
        } else {
            this.payButton.setEnabledState(true, true);
        }
    }

    /**
     * The root view is cached and handed back by the next onCreateView, and a view that still has
     * a parent cannot be added to a new container. Removing it from the old container detaches
     * it; the container's other children stay.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
    }

    /**
     * Applies the same checks as the pay button listener, but both dialog branches share the
     * single show call at the end. With text present and a non-null province whose id is null, it
     * returns without starting a task or showing a dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGuide) {
            AppUtils.showPaymentGuideSheet(getContext());
        }
        if (id == R.id.btnNext) {
            OneButtonDialog dialog;
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (this.customerIdInput.getText() != null && !"".equalsIgnoreCase(this.customerIdInput.getText())) {
                    if (this.selectedProvince != null) {
                        if (this.selectedProvince.getProvinceId() != null) {
                            this.inquireTask = new InquireTask(this.selectedProvince.getProvinceId(), AppUtils.removeVietnameseDiacritics(this.customerIdInput.getText()), "1", "");
                            this.inquireTask.execute(new String[0]);
                        }
                        return;
                    }
                }
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Vui lòng điền mã thanh toán.");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new MissingCodeClickListener()));
            } else {
                dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NetworkErrorClickListener()));
            }
            dialog.show();
        }
    }

    /**
     * Runs on every resume. A pending reminder from the host activity triggers an inquiry at once.
     * Otherwise, if no province id is chosen yet, it tries to read the current admin area from the
     * device location, then picks a default province, loading the list first when the shared cache
     * is empty. Any exception in the first block, including a host that is not
     * UIV3BillPaymentActivityNew, ends the method early.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<Address> addresses = null;
        try {
            UIV3BillPaymentActivityNew activity = (UIV3BillPaymentActivityNew) getActivity();
            this.fromRemind = activity.fromRemind;
            NotificationRemind notify = activity.remindObject;
            if (notify != null) {
                this.customerIdInput.setContent(notify.customerId);
                // Searches the cached list for the reminder's province id. If the cache is empty
                // or has no match, the label and selection stay as they were, but the inquiry
                // below still uses the reminder's id.
                for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                    if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(notify.provinceId)) {
                        this.selectedProvince = ApiConstants.provinces.get(i);
                        try {
                            this.provinceBox.setServiceState("VNPT " + this.selectedProvince.getProvinceName(), true);
                            updatePayButton();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
                // The reminder's ids go to InquireTask unchanged, without the diacritics removal
                // the button path applies.
                this.inquireTask = new InquireTask(notify.provinceId, notify.customerId, "1", "");
                this.inquireTask.execute(new String[0]);
                // Clearing the reminder on the activity keeps later resumes from repeating this
                // inquiry.
                activity.remindObject = null;
                return;
            }
            // A province is already chosen: nothing to detect or load
            if (!TextUtils.isEmpty(this.selectedProvince.getProvinceId())) {
                return;
            }
            this.locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            int finePermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION");
            int coarsePermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION");
            // Location is used only when both permissions are granted.
            // Without them the provinces still load, but with no location match.
            if (finePermission == PackageManager.PERMISSION_GRANTED && coarsePermission == PackageManager.PERMISSION_GRANTED) {
                Location bestLocation = null;
                // Keeps the last known fix with the smallest accuracy radius among enabled
                // providers; for example, a 12 m fix beats a 40 m one. Only cached fixes are read,
                // so there may be none.
                for (String provider : this.locationManager.getProviders(true)) {
                    Location l = this.locationManager.getLastKnownLocation(provider);
                    if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                        bestLocation = l;
                    }
                }
                if (bestLocation != null) {
                    double latitude = bestLocation.getLatitude();
                    double longitude = bestLocation.getLongitude();
                    Log.e("---LOCATION", "lat=" + latitude + " lng=" + longitude);
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    try {
                        // Asks for at most one address. An IOException leaves addresses null, so
                        // no province name is learned.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        addresses = null;
                    }
                    if (addresses == null) {
                        Log.e("---LOCATION", "addresses=null");
                    }
                } else {
                    Log.e("---LOCATION", "location=null");
                }
            }
        } catch (Exception e) {
            return;
        }
        if (addresses != null) {
            try {
                Log.e("---ADDRESS", addresses.toString());
                // An empty list makes get(0) throw, which the catch logs. Only the admin area is
                // kept; the other fields are just logged.
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String currentCity = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                // currentProvinceName changes only for a non-empty admin area, so a failed lookup
                // keeps the earlier value.
                if (!"".equalsIgnoreCase(currentCity) && currentCity != null) {
                    this.currentProvinceName = currentCity.trim();
                }
                Log.e("---LOCATION", address + "/" + city + "/" + currentCity + "/" + country + "/" + postalCode + "/" + knownName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A cached list is used directly. Otherwise ProvinceLoadTask fetches it and calls
            // selectDefaultProvince itself once the cache is filled.
            if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                selectDefaultProvince();
            } else {
                new ProvinceLoadTask().execute(new String[0]);
            }
        } catch (Exception e) {
        }

    }


    /**
     * A province whose name matches currentProvinceName wins and ends the scan. 'Hà Nội' is
     * selected when met, but the scan goes on, so a later location match still replaces it. For
     * example, with [Hà Nội, Đà Nẵng] and currentProvinceName 'Đà Nẵng', Hà Nội is picked first
     * and then replaced. With no match of either kind, the selection and label stay untouched.
     */
    public final void selectDefaultProvince() {
        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
            if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")) {
                this.selectedProvince = ApiConstants.provinces.get(i);
                this.provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(this.selectedProvince.getProvinceName()).toString(), true);
            } else if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(this.currentProvinceName)) {
                try {
                    this.selectedProvince = ApiConstants.provinces.get(i);
                    this.provinceBox.setServiceState("VNPT " + this.selectedProvince.getProvinceName(), true);
                    return;
                } catch (Exception e) {
                    // If labelling fails, the box reverts to the generic province text and the
                    // selection becomes null.
                    this.provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
                    this.selectedProvince = null;
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the province picker's request code 1 with RESULT_OK is handled.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }
        Province province = null;
        try {
            // Any failure reading the extra, including null data, leaves province null and takes
            // the reset branch.
            province = (Province) data.getExtras().getSerializable("provinceObject");
        } catch (Exception ignored) {
        }
        if (province != null) {
            this.provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(province.getProvinceName()).toString(), true);
            this.selectedProvince = province;
        } else {
            // A null selection makes the updatePayButton call below disable the button.
            this.provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
            this.selectedProvince = null;
        }
        updatePayButton();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
