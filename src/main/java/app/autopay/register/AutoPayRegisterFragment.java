/*
 * Shows a confirmation screen for signing up to automatic payment and sends the sign-up request
 * when the user continues. The screen covers either a phone top-up (serviceId "33") or a bill
 * described by one of the serializable responses passed in the arguments. onCreateView reads the
 * arguments into fields, fills the screen and wires the continue button. A top-up goes straight to
 * RegisterPackageTask. A bill first runs BillCheckTask, whose success (or a confirmed warning)
 * calls submitRegistration, which builds the request from the same fields and starts
 * RegisterPackageTask. The fields set in onCreateView are the shared state every later step reads,
 * so they must be filled before the button can act.
 */
package app.autopay.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;

public class AutoPayRegisterFragment extends Fragment {

    /**
     * Set in onCreate from the session's wallet id, not its user id. It is appended as text into
     * every registration request and passed to the bill check.
     */
    public long userId;
    public String accountPhone = "";

    /**
     * Uses the default locale's grouping symbol; in a comma-grouping locale, 1500000 formats as
     * "1,500,000" and 999 as "999".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stays 0 when the "amount" argument is missing. Only the top-up request sends it, since the
     * bill requests pass a fixed 0.
     */
    public int amount = 0;

    public LinearLayout topupInfoLayout;
    public LinearLayout billInfoLayout;
    public LinearLayout nameLayout;

    public TextView amountText;
    public TextView phoneText;

    public TextView customerCodeText;
    public TextView customerNameText;
    public TextView providerText;

    public TextView agreementText;

    public View rootView;

    /**
     * Holds the running registration so both onCancelled and onPostExecute can reset it to null
     * once the task ends.
     */
    public RegisterPackageTask registerTask;
    /**
     * Display, click handling and submitRegistration all test these in the same order:
     * electricResponse, then billResponseV2, then inquireResponse. So when several are present the
     * first non-null one decides the bill type.
     */
    public InquirePartnerElectricResponse electricResponse = null;
    public InquireResponseV2 billResponseV2 = null;
    public InquireResponse inquireResponse = null;
    /**
     * Only meaningful with electricResponse: when both are set, the water company's name, code and
     * check type 8 replace the electric defaults and type 7.
     */
    public WaterCompany waterCompany = null;
    /**
     * Used as the payment code for the two general bill responses, both in the check and in the
     * request; the electric/water path uses the response's own payment code instead.
     */
    public String customerId = "";
    /**
     * Computed once in onCreateView from provinceId and serviceId; it is shown on the screen and
     * sent with general bill registrations.
     */
    public String providerName = "";
    public String serviceId = "";
    public String phoneNumber = "";
    /**
     * Left null when the argument is absent, which skips the provider lookup entirely. Note the
     * argument key is "provinId".
     */
    public String provinceId;
    /**
     * A null or empty value makes the top-up request fall back to the package list "2,3".
     */
    public String listPackage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read here, before onCreateView, so accountPhone and userId are ready
        // when any request is built.
        userId = SessionManager.getInstance(getActivity()).getWalletId();
        SessionManager.getInstance(getActivity()).getUserId();
        accountPhone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView call returns the same view without
        // re-reading arguments or re-attaching listeners.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.autopay_register_fragment_v2, container, false);

            if (getArguments() != null) {
                try {
                    // A missing "amount" yields null, and unboxing it to int throws; the catch
                    // keeps amount at 0 in that case.
                    amount = (int) getArguments().getSerializable("amount");
                } catch (Exception e){}
                listPackage = getArguments().getString("listPackage");
                phoneNumber = getArguments().getString("phoneNumber");
                try {
                    customerId = getArguments().getString("customerId");
                } catch (Exception e){}
                provinceId = getArguments().getString("provinId");
                serviceId = getArguments().getString("serviceId");
                // Each absent key yields null. Which of these ends up non-null is what selects the
                // bill branch later.
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billResponseV2 = (InquireResponseV2) getArguments().getSerializable("billResponse");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            }

            // Provider name shown for bill payments, derived from the province and service ids
            if (provinceId != null && provinceId.equalsIgnoreCase("MBP")){
                providerName = "Mobifone";
            } else if (provinceId != null && !provinceId.equalsIgnoreCase("")) {
                if (serviceId == null || !serviceId.equalsIgnoreCase("2")){
                    // Case-insensitive linear search over the province list; the first match sets
                    // the name and stops. With no match, providerName stays "". Example: serviceId
                    // "2" skips the search and uses a fixed operator name, while provinceId "MBP"
                    // is handled before serviceId is looked at.
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            try {
                                providerName = "VNPT " + ApiConstants.provinces.get(i).getProvinceName();
                            } catch (Exception e){}
                            break;
                        }
                    }
                } else {
                    providerName = "Vinaphone";
                }
            }

            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // The views are looked up after the arguments are parsed because the branch below
            // fills them from those fields.
            topupInfoLayout = rootView.findViewById(R.id.lnTopupInfo);
            billInfoLayout = rootView.findViewById(R.id.lnBillInfo);
            nameLayout = rootView.findViewById(R.id.llName);

            amountText = rootView.findViewById(R.id.tvAmount);
            phoneText =  rootView.findViewById(R.id.tvPhoneNumber);

            customerCodeText = rootView.findViewById(R.id.tvCustomerCode);
            customerNameText = rootView.findViewById(R.id.tvCustomerName);
            providerText = rootView.findViewById(R.id.tvNCC);

            // Any exception while filling the views abandons the rest of this block silently,
            // leaving whatever the layout holds by default.
            try{
                if(serviceId != null && serviceId.equalsIgnoreCase("33")){
                    billInfoLayout.setVisibility(View.GONE);
                    topupInfoLayout.setVisibility(View.VISIBLE);

                    phoneText.setText(phoneNumber);
                    // Example: amount 50000 shows as "50,000đ" in a comma-grouping locale.
                    amountText.setText(amountFormat.format(amount) + "đ");
                } else {
                    billInfoLayout.setVisibility(View.VISIBLE);
                    topupInfoLayout.setVisibility(View.GONE);

                    // For an electric response the payment code and name come from it; the
                    // provider label is the water company's name if one was passed, otherwise a
                    // fixed electricity label.
                    if(electricResponse != null){
                        customerCodeText.setText(electricResponse.getPaymentCode());
                        customerNameText.setText(electricResponse.getNameCustomer());

                        if(waterCompany == null){
                            providerText.setText("Tổng công ty điện lực");
                        } else {
                            providerText.setText(waterCompany.getCompanyName());
                        }
                    } else if (billResponseV2 != null){
                        customerCodeText.setText(billResponseV2.getPaymentCode());
                        customerNameText.setText(billResponseV2.getNameCustomer());
                        providerText.setText(providerName);
                    } else if (inquireResponse != null){
                        customerCodeText.setText(inquireResponse.getCustomerId());
                        customerNameText.setText(inquireResponse.getCustomerName());
                        providerText.setText(providerName);
                    }

                    // Hides the name row when the chosen response had no customer name, or when no
                    // response matched and the text was never set.
                    if (TextUtils.isEmpty(customerNameText.getText())) {
                        nameLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e){}

            agreementText =  rootView.findViewById(R.id.agreementTextview);
            // Both branches build the same two anchor snippets and make links tappable with
            // LinkMovementMethod; API 24 and above call the flag-taking variant with flag 0. The
            // second snippet is left open, and the trailing string argument carries its closing
            // tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_register), new Object[]{new StringBuilder("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(), new StringBuilder("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()}, new StringBuilder(), "</a></font> của VNPT PAY", 0));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_register), new Object[]{new StringBuilder("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(), new StringBuilder("<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()}, new StringBuilder(), "</a></font> của VNPT PAY"));
            }

            Button btnOK = (Button) rootView.findViewById(R.id.continue_button);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login flag is checked before any request is made; when the user is
                    // logged out, no request goes out.
                    if (SessionManager.getInstance(getActivity()).isLoggedIn()){
                        if(serviceId != null && serviceId.equalsIgnoreCase("33")) {
                            // Example: listPackage "" or null becomes "2,3", while "5" is sent
                            // unchanged.
                            String packages = listPackage != null && !listPackage.equalsIgnoreCase("") ? listPackage : "2,3";

                            // Top-up sign-up: it carries the account phone, the package list, the
                            // wallet id as text, the target phoneNumber and amount, along with
                            // fixed service values. No bill check is run first for this case.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    PaymentHelper.uuidWithSuffix(new StringBuilder(), "" /* Empty String */),
                                    PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                    accountPhone,
                                    packages,
                                    PaymentHelper.appendLongSuffix(new StringBuilder(), userId, "" /* Empty String */),
                                    1,
                                    phoneNumber,
                                    "APP",
                                    amount,
                                    5000,
                                    "33",
                                    "VNP",
                                    "Vinaphone");
                            // Stored in the field so the task can clear it when it finishes or is
                            // cancelled.
                            registerTask = new RegisterPackageTask(request);
                            registerTask.execute();
                        } else if (electricResponse != null){
                            if (waterCompany != null){
                                new BillCheckTask(8, electricResponse.getPaymentCode()).execute();
                            } else {
                                new BillCheckTask(7, electricResponse.getPaymentCode()).execute();
                            }
                        } else if (billResponseV2 != null || inquireResponse != null){
                            if(billResponseV2 != null){
                                new BillCheckTask(6, customerId).execute();
                            } else if(inquireResponse != null){
                                new BillCheckTask(6, customerId).execute();
                            }
                        }
                    } else {
                        // Marks the session as logged out. The dialog's OK callback opens
                        // ActivityHome with the "sessionTimeOut" extra set to true.
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setOkText(getActivity().getString(R.string.bus_exceed_choose_accept));
                        dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                        dialog.setMessageText("Vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                                homeIntent.putExtra("sessionTimeOut", true);
                                getActivity().startActivity(homeIntent);
                            }
                        };
                        // The callback is wrapped in MessageDialog.DialogButtonListener together
                        // with the dialog, so the OK button runs onAction.
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                        dialog.showDialog();
                    }
                }
            });
        }

        return rootView;
    }

    // Builds the auto-pay registration request for the current bill type and submits it
    public static void submitRegistration(AutoPayRegisterFragment fragment) {
        // Static, taking the fragment explicitly so both BillCheckTask outcomes can call it. The
        // branch order matches the bill check, so the package string ("8", "7" or "6") follows the
        // check type that was just run. Bill requests send 0 for both numeric amounts. When no
        // response is set, no request is built and nothing runs.
        RegisterMemberListPackageRequest request;
        // Water bills send the water company's code and name; electric bills send a fixed code and
        // label. Both use the electric response's payment code.
        if (fragment.electricResponse != null) {
            if (fragment.waterCompany != null){
                request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), "" /* Empty String */),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        fragment.accountPhone,
                        "8",
                        PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.userId, "" /* Empty String */),
                        1,
                        fragment.electricResponse.getPaymentCode(),
                        "APP",
                        0,
                        0,
                        "32",
                        fragment.waterCompany.getCompanyCode(),
                        fragment.waterCompany.getCompanyName());
                // The task is an inner class, so it is created with fragment.new and keeps a
                // reference to that fragment's activity and fields.
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute(new String[0]);
            } else {
                request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), "" /* Empty String */),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        fragment.accountPhone,
                        "7",
                        PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.userId, "" /* Empty String */),
                        1,
                        fragment.electricResponse.getPaymentCode(),
                        "APP",
                        0,
                        0,
                        "32",
                        "EVN",
                        "Tổng công ty điện lực");
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute(new String[0]);
            }
        } else if (fragment.billResponseV2 != null || fragment.inquireResponse != null) {
            if(fragment.billResponseV2 != null){
                request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), "" /* Empty String */),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        fragment.accountPhone,
                        "6",
                        PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.userId, "" /* Empty String */),
                        1,
                        fragment.customerId,
                        "APP",
                        0,
                        0,
                        fragment.serviceId,
                        fragment.provinceId,
                        fragment.providerName);
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute(new String[0]);
            } else if(fragment.inquireResponse != null){
                request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), "" /* Empty String */),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        fragment.accountPhone,
                        "6",
                        PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.userId, "" /* Empty String */),
                        1,
                        fragment.customerId,
                        "APP",
                        0,
                        0,
                        fragment.serviceId,
                        fragment.provinceId,
                        fragment.providerName);
                fragment.registerTask = fragment.new RegisterPackageTask(request);
                fragment.registerTask.execute(new String[0]);
            }
        }
    }

    /**
     * Sends the registration off the main thread with a loading dialog shown, then reacts on the
     * main thread according to the response's error code.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;

        public RegisterMemberListPackageRequest request;
        /**
         * Built when the task is constructed using getActivity() at that moment, so the task must
         * be created while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
        @Override
        public RegisterMemberPackageResponse doInBackground(String... empty) {
            // Runs on the background thread. A null response string makes Gson return null, which
            // onPostExecute treats as a failure.
            String response = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse registerMemberPackageResponse = null;
            try {
                // A parse failure is logged and the task returns null, which also leads to the
                // generic busy dialog.
                registerMemberPackageResponse = new Gson().fromJson(response, RegisterMemberPackageResponse.class);
            }catch (Exception e){
                Log.e("-----LOI: ", e.getMessage());
            }

            return registerMemberPackageResponse;
        }

        @Override
        public void onCancelled() {
            // Hides the dialog on cancel as well, so the loading overlay is not left showing.
            registerTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse response) {
            // Clears the field and hides loading before the attachment check, so both happen even
            // when the fragment has been detached.
            registerTask = null;
            loadingDialog.hideLoading();
            // If the fragment is detached there is no activity to show dialogs or start screens
            // with, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            if (response != null && response.getErrorCode() != null) {
                // "00" is the only success code: it opens AutoPayActivity and finishes the host
                // activity so this screen leaves the back stack.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent = new Intent(getActivity(), AutoPayActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setOkText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                            homeIntent.putExtra("sessionTimeOut", true);
                            getActivity().startActivity(homeIntent);
                        }
                    }));
                    dialog.showDialog();
                } else {
                    // Any other code shows the server's error description, or a fixed busy message
                    // when none is given; its OK callback does nothing else.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if(dialog.okButton != null) {
                        dialog.okButton.setText("Đồng Ý");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    dialog.showDialog();
                }
            } else {
                // A null response or a missing error code shows the fixed busy message.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setOkText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }
    /**
     * Checks a bill before registration using a numeric type (6, 7 or 8) and a payment code, and
     * decides from the result whether submitRegistration runs.
     */
    public class BillCheckTask extends AsyncTask<String, String, CheckBillResponse> {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;
        public LoadingDialog loadingDialog;
        public long serviceType;
        public String paymentCode;

        /**
         * The loading dialog is created here from the current activity, so the task must be
         * constructed while the fragment is attached.
         */
        public BillCheckTask( long serviceType, String paymentCode) {
            this.loadingDialog = new LoadingDialog(getActivity());
            this.serviceType = serviceType;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.showLoading();
        }

        @Override
        public CheckBillResponse doInBackground(String... strings) {
            // Sends the type, the payment code and the wallet id from the fragment's userId;
            // parsing follows the same null-on-failure rule as the registration task.
            String response = AppUtils.checkBill(this.serviceType, this.paymentCode, userId);
            CheckBillResponse checkBillResponse = null;
            try {
                checkBillResponse = new Gson().fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return checkBillResponse;
        }

        @Override
        public void onCancelled() {
            this.loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final CheckBillResponse response) {
            // Unlike RegisterPackageTask, this does not return early when the fragment is detached
            // before handling the result.
            this.loadingDialog.hideLoading();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // A clean check goes straight on to build and send the registration matching
                    // the current bill type.
                    AutoPayRegisterFragment.submitRegistration(AutoPayRegisterFragment.this);
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(AutoPayRegisterFragment.this.getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(AutoPayRegisterFragment.this.getActivity());
                    dialog.setOkText(AutoPayRegisterFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(AutoPayRegisterFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent homeIntent = new Intent(AutoPayRegisterFragment.this.getActivity(), ActivityHome.class);
                            homeIntent.putExtra("sessionTimeOut", true);
                            AutoPayRegisterFragment.this.getActivity().startActivity(homeIntent);
                        }
                    }));
                    dialog.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    final TwoButtonMessageDialog alreadyRegisteredDialog = new TwoButtonMessageDialog(AutoPayRegisterFragment.this.getContext());
                    alreadyRegisteredDialog.setTitleText(AutoPayRegisterFragment.this.getString(R.string.phone_ban_dialog_title));
                    alreadyRegisteredDialog.setMessageText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    if (alreadyRegisteredDialog.confirmButton != null) {
                        alreadyRegisteredDialog.confirmButton.setText("Hủy bỏ");
                    }
                    alreadyRegisteredDialog.setConfirmText(AutoPayRegisterFragment.this.getString(R.string.bus_exceed_choose_accept));
                    // Confirming runs submitRegistration, exactly as a "00" result would.
                    alreadyRegisteredDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(alreadyRegisteredDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            AutoPayRegisterFragment.submitRegistration(AutoPayRegisterFragment.this);
                        }
                    }));
                    // Cancelling only closes through the dialog listener; no registration is sent.
                    alreadyRegisteredDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(alreadyRegisteredDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    alreadyRegisteredDialog.showDialog();
                } else {
                    MessageDialog dialog;
                    // "34" and every other unlisted code both show the server's description, or
                    // the busy fallback; they differ only in the OK button's label.
                    if (response.getErrorCode().equalsIgnoreCase("34")) {
                        dialog = new MessageDialog(AutoPayRegisterFragment.this.getActivity());
                        if(dialog.okButton != null) {
                            dialog.okButton.setText("Đồng Ý");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitleText(AutoPayRegisterFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        }));
                        dialog.showDialog();
                    } else {
                        dialog = new MessageDialog(AutoPayRegisterFragment.this.getActivity());
                        if(dialog.okButton != null) {
                            dialog.okButton.setText("Đóng");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitleText(AutoPayRegisterFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        }));
                        dialog.showDialog();
                    }
                }
            } else {
                // A null parse result or a missing error code ends the flow with the fixed busy
                // message, and no registration is sent.
                MessageDialog dialog = new MessageDialog(AutoPayRegisterFragment.this.getActivity());
                dialog.setOkText(AutoPayRegisterFragment.this.getString(R.string.dialog_ok_button));
                dialog.setTitleText(AutoPayRegisterFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialog.showDialog();
            }
        }
    }
}
