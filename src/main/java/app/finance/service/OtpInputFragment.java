/*
 * Shows the OTP entry screen for a wallet payment and turns a completed pin into a debit request.
 * onCreate runs before onCreateView and reads the session and device details first, so the view
 * setup can copy the phone into the masked hint and the pin listener can send the customer token
 * and device string. onCreateView reads the payment details from the arguments and wires the back
 * buttons, the dialogs and the pin listener. A completed pin starts CheckTransactionTask. Its
 * onPostExecute either hands a parsed DebitObject to a WalletLoadTask with PaymentResultCallback,
 * or shows the contact dialog or the message dialog. The ResponseListener methods handle a
 * separate response, saving the returned wallet user into the session and opening the home screen.
 */
package app.finance.service;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.payment.checkout.WalletLoadTask;
import app.wallet.api.ApiPath;
import app.session.SessionManager;
import wallet.api.WalletService;


import com.google.gson.Gson;

import app.util.PaymentHelper;

import java.lang.ref.WeakReference;

/**
 * Pin submission goes through CheckTransactionTask, not through the ResponseListener callbacks
 * below. The View.OnClickListener method is empty, so click handling lives in the anonymous
 * listeners set up in onCreateView.
 */
public class OtpInputFragment extends Fragment implements ResponseListener, View.OnClickListener {

    /**
     * Shared log tag; PaymentResultCallback logs under the same tag.
     */
    public static final String TAG = OtpInputFragment.class.getName();

    /**
     * Sent with the pin in the debit request. It stays empty if reading the arguments throws, and
     * becomes null if the arguments have no "otpId" key.
     */
    public String otpId = "";
    public PinEntryEditText pinEntry;
    /**
     * Holds the latest completed entry; it is overwritten before each request is built.
     */
    public String pin;
    /**
     * Counts onError calls and is reset to zero each time the view is created.
     */
    public int retryCount;
    /**
     * Read from the arguments. The pin listener takes the merchant order id from it, so it must be
     * present before a pin is entered.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Session whose logged-in state decides, in onCreate, whether phone, balance and customerId
     * come from it.
     */
    public SessionManager walletSession = SessionManager.getInstance(getActivity());
    /**
     * Set to the session token in onCreate when logged in, otherwise empty. It is sent as the
     * customer field of the OTP debit request.
     */
    public String customerId = "";
    public String paymentType;
    /**
     * Pipe-separated device description built in onCreate and sent with every debit request.
     */
    public String deviceInfo = "";
    /**
     * Filled from the session in onCreate, which runs before onCreateView copies it into phone.
     */
    public String defaultPhone = "";
    /**
     * Masked in the OTP hint and passed to WalletLoadTask after a successful debit.
     */
    public String phone = "";

    /**
     * Replaced by the "topupSuccess" argument, and becomes null if that key is absent.
     * PaymentResultCallback writes the final transaction id into it before opening the success
     * screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog loadingDialog = null;
    public MessageDialog dialog;
    public ConfirmDialog contactDialog;
    /**
     * The most recently started debit task; each completed pin entry replaces it with a new one.
     */
    public CheckTransactionTask checkTask;
    /**
     * The skip dialog goes back only when this equals 1; it starts at -1.
     */
    public int dialogState = -1;
    /**
     * Gift card total from the arguments, defaulting to 0, forwarded to the success screen.
     */
    public int sumAmountGiftCard = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the activity's inflater and attaches to no parent here; the container only
        // supplies layout parameters.
        LayoutInflater inf = LayoutInflater.from(getActivity());
        View v = inf.inflate(R.layout.signup_fragment_input_otp, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        ImageView btnBack = (ImageView) v.findViewById(R.id.backImg);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Resets the error counter for each new view, so a recreated screen starts again from
        // zero.
        retryCount = 0;
        loadingDialog = new LoadingDialog(getActivity());

        // Default message dialog with a button that does nothing. It is replaced by the skip
        // dialog below whenever the pin view is found.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new CancelNoopListener()));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        dialog = messageDialog;

        // Contact dialog that cannot be dismissed by back or outside taps, so the user must choose
        // one of its two buttons. It is replaced by pendingContactDialog when the pin view exists.
        ConfirmDialog contactDialog = new ConfirmDialog(getActivity());
        contactDialog.setCancelable(false);
        contactDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (contactDialog.cancelButton != null) {
            contactDialog.cancelButton.setText("Bỏ qua");
        }
        if (contactDialog.okButton != null) {
            contactDialog.okButton.setText("Liên hệ");
            contactDialog.okButton.setVisibility(View.VISIBLE);
        }
        // The cancel button dismisses the loading dialog and restarts at the home screen. NEW_TASK
        // with CLEAR_TASK removes this payment flow from the back stack.
        contactDialog.cancelButton.setOnClickListener(new ConfirmDialogPositiveListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));
        // The OK button opens the phone dialer with the support number filled in, through an
        // intent built by PaymentHelper.
        contactDialog.okButton.setOnClickListener(new CancelButtonListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intentDial = PaymentHelper.createIntent(loadingDialog, "android.intent.action.DIAL");
                intentDial.setData(Uri.parse("tel:18005555"));
                startActivity(intentDial);
            }
        }));
        this.contactDialog = contactDialog;

        // Any exception while reading the arguments, such as a missing bundle, is caught and
        // logged. Fields assigned before the failure keep their new values, and the rest keep
        // their defaults.
        try {
            String supplierValue = getArguments().getString("supplierValue");
            String provinceId = getArguments().getString("provinceId");
            paymentType = getArguments().getString("paymentType");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = (DebitRequest) getArguments().getParcelable("debitRequest");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            // Relies on onCreate having already loaded defaultPhone from the session.
            phone = defaultPhone;
            // When the passed topupSuccess has no transaction id yet, the debit request's
            // reference id is copied into it. An empty string is used if that id is null.
            if (this.topupSuccess != null && (this.topupSuccess.getTransactionId() == null || this.topupSuccess.getTransactionId().equals(""))) {
                if (this.debitRequest != null) {
                    this.topupSuccess.setTransactionId(this.debitRequest.getReferenceTransactionId() == null || this.debitRequest.getReferenceTransactionId() == "" ? "" : this.debitRequest.getReferenceTransactionId());
                }
                else if(this.debitRequest != null && !this.debitRequest.getReferenceTransactionId().equals("")){
                    this.topupSuccess.setTransactionId(this.debitRequest.getReferenceTransactionId());
                }
            }

            DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            String serviceType = getArguments().getString("serviceType");
            sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard",0);
        }
        catch (Exception e){
            Log.e("====ex",e.getMessage());
        }


        // Second pass over the arguments for the OTP data. Failures are swallowed silently, so
        // otpId and createTransactionResponse keep their previous values.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String customerId = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            int fee = getArguments().getInt("fee");
            String feePercent = "";
            if (getArguments().getString("feePercent") != null) {
                feePercent = getArguments().getString("feePercent");
            }
        } catch (Exception ex) {

        }
        // Masks all but the tail of the phone. With a ten-character phone, six asterisks are
        // followed by characters 6 to 9, its last four. A phone of five characters or fewer shows
        // only the asterisks.
        String strPhone = "******";
        if (phone.length() > 5) {
            strPhone = "******" + phone.substring(6, phone.length());
        }
        TextView tvOtp = (TextView) v.findViewById(R.id.tvOtpDes);
        tvOtp.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + strPhone);
        ImageView backButton = (ImageView) v.findViewById(R.id.backImg);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The pin view is numeric and capped at six characters; everything below that wires it is
        // skipped if it is not found.
        pinEntry = (PinEntryEditText) v.findViewById(R.id.txt_pin_entry1);

        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            // Runs when the pin view reports a completed entry. It hides the keyboard, stores the
            // pin and then either sends the debit or reports missing network.
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

                @Override
                public void onPinEntered(CharSequence pinText) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                    Utility.hideKeyboard(getActivity(), pinEntry);
                    pin = pinText.toString();

                    // Shows the loading dialog before starting the task; onPostExecute dismisses
                    // it on every outcome.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadingDialog.show();
                        // Builds the request from otpId, the merchant order id, the pin,
                        // customerId and deviceInfo, with two fields left empty. A new task runs
                        // it off the main thread.
                        CoreAppDebitRequestWithOtp debitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), pin, "", "", customerId, deviceInfo);
                        checkTask = new CheckTransactionTask(debitRequestWithOtp);
                        checkTask.execute();
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        if (Utility.isActivityAlive(getActivity())){
                            MessageDialog messageDialog = new MessageDialog(getContext());
                            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage(getString(R.string.str_network));
                            messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new PinNoopListener()));
                            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                            messageDialog.show();
                        } else {
                            PaymentLogger.log(TAG,Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }

            });

            // Becomes the error dialog for onError and non-pending failures. Its single button is
            // relabelled and only navigates back when dialogState is 1.
            MessageDialog skipDialog = new MessageDialog(getActivity());
            if (skipDialog.okButton != null) {
                skipDialog.okButton.setText("Bỏ qua");
                skipDialog.okButton.setVisibility(View.VISIBLE);
            }
            skipDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            skipDialog.okButton.setOnClickListener(new DialogButtonListener(skipDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    if (dialogState == 1){
                        getActivity().onBackPressed();
                    }
                }
            }));
            dialog = skipDialog;


            // Same two-button layout as the earlier contact dialog. Its cancel path goes home
            // without touching the loading dialog, and its dial path builds a plain DIAL intent.
            ConfirmDialog pendingContactDialog = new ConfirmDialog(getActivity());
            pendingContactDialog.setCancelable(false);
            pendingContactDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (pendingContactDialog.cancelButton != null) {
                pendingContactDialog.cancelButton.setText("Bỏ qua");
            }
            if (pendingContactDialog.okButton != null) {
                pendingContactDialog.okButton.setText("Liên hệ");
                pendingContactDialog.okButton.setVisibility(View.VISIBLE);
            }
            pendingContactDialog.cancelButton.setOnClickListener(new ConfirmDialogPositiveListener(pendingContactDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));
            pendingContactDialog.okButton.setOnClickListener(new CancelButtonListener(pendingContactDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intentDial = new Intent("android.intent.action.DIAL");
                    intentDial.setData(Uri.parse("tel:18005555"));
                    startActivity(intentDial);
                }
            }));
            // From here on, the pending-transaction case in onPostExecute shows this dialog.
            this.contactDialog = pendingContactDialog;
        }
        return v;
    }

    /**
     * Intentionally empty; no view in this fragment registers this class as its click listener.
     */
    @Override
    public void onClick(View view) {

    }


    /**
     * Runs before onCreateView, so the phone, customer token and device string are ready when the
     * view and the pin listener use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = SessionManager.getInstance(getActivity()).getUsername();
        String accountId = SessionManager.getInstance(getActivity()).getUserId();
        String email = SessionManager.getInstance(getActivity()).getEmail();
        // Phone taken from the session even when not logged in; the logged-in branch below reads
        // it again from walletSession.
        defaultPhone = SessionManager.getInstance(getActivity()).getPhone();
        String balance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        if (walletSession.isLoggedIn()) {
            defaultPhone = walletSession.getPhone();
            balance = walletSession.getAvailableBalance2();
            // The customer field of the debit request is the session token, not an account id.
            customerId = walletSession.getToken();
        }

        // Reads the MAC address from the current Wi-Fi connection to include in the device string.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();


        // device info: uuid|uuid|serial|os version|mac|1|uuid
        StringBuilder sb = new StringBuilder();
        // The same UUID is appended in the first, second and last positions.
        sb.append(Utility.getUuid(getActivity())).append("|").append(Utility.getUuid(getActivity())).append("|").append(Build.SERIAL).append("|");
        sb.append(Build.VERSION.RELEASE).append("|").append(macAddress).append("|").append("1").append("|").append(Utility.getUuid(getActivity()));

        deviceInfo = sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles a response reported through ResponseListener. Only error code "00" acts: it saves
     * the wallet user if present and then opens the home screen.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath path, ApiResponse response) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        StringBuilder logBuilder = PaymentHelper.newBuilder(" - response = ");
        PaymentHelper.logJsonObject(response.data, logBuilder, TAG, Log.DEBUG);

        // Any other code does nothing here; errors arrive through onError.
        if (response.errorCode.equals("00")) {
            Gson jsonParser = new Gson();
            if (response.data != null){
                // Parses the response data with Gson into WalletInfor; a response without data
                // skips saving but still goes home.
                WalletInfor walletInfo = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser user = walletInfo.getWalletUser();
                if (user != null) {
                    // Stores the user, wallet info and refresh token, reusing the password already
                    // in the session.
                    SessionManager.getInstance(getActivity()).saveLoginInfo(user, walletInfo, response.tokenRefresh, SessionManager.getInstance(getActivity()).getPassword());
                }
            }
            // Restarts at the home screen and clears the task so back does not return to OTP
            // entry.
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    /**
     * Every error counts as a retry and shows the current message dialog.
     */
    @Override
    public void onError(int requestCode, ErrorType errorType, ApiResponse response) {
        this.retryCount++;
        String msg = "Hệ thống đang bận, vui lòng thử lại!";
        // Uses the message mapped to the error code when there is one; a missing response, code or
        // mapping leaves the generic busy message.
        if (response != null && response.errorCode != null && ApiConstants.mainMessages.get(response.errorCode) != null)
            msg = ApiConstants.mainMessages.get(response.errorCode);
        dialog.setMessage(msg);
        dialog.show();
    }


    /**
     * Non-static inner task, so it can dismiss this fragment's dialogs and expose the fragment to
     * PaymentResultCallback. It ignores its execute parameters.
     */
    public class CheckTransactionTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        /**
         * The debit request built by the pin listener; it is sent unchanged in the background.
         */
        public CoreAppDebitRequestWithOtp request = null;

        public CheckTransactionTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the OTP debit through WalletService off the main thread; a null result is handled
         * in onPostExecute.
         */
        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService wallet = new WalletService();
            return wallet.coreAppDebitDiscountWithOtp(request);
        }

        /**
         * Runs on the main thread and always dismisses the loading dialog first. It then branches
         * on the error code: "00" succeeds, "98" is pending, and anything else, including a
         * missing response or code, shows an error.
         */
        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 responsePayment) {
            loadingDialog.dismiss();
            if (responsePayment != null && responsePayment.getErrorCode() != null) {
                String msg = "Hệ thống đang bận, vui lòng thử lại!";
                if (responsePayment.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionErrorCode(responsePayment, PaymentHelper.newBuilder("data = "), TAG, Log.DEBUG);
                    try {
                        Gson jsonParser = new Gson();

                        // Parses the response data into a DebitObject for its transaction id. If
                        // parsing or starting the wallet load throws, the exception is only logged
                        // and no dialog appears.
                        DebitObject debitObject = jsonParser.fromJson(responsePayment.getResponseData(), DebitObject.class);

                        // Reloads the wallet for the phone; PaymentResultCallback then opens the
                        // success screen or reports the code.
                        new WalletLoadTask(phone, true, getActivity(),
                                new PaymentResultCallback(this, debitObject)).execute();

                    } catch (Exception ex) {
                        PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilder("exception = "), TAG, Log.DEBUG);
                    }
                } else if (responsePayment.getErrorCode().equalsIgnoreCase("98")) {
                    // Pending transaction: shows the non-cancelable contact dialog offering home
                    // or dialling support.
                    msg = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005555 (nhánh 6) để biết thêm thông tin.";
                    contactDialog.setMessage(msg);
                    contactDialog.show();
                } else {
                    // Looks up a message for the code, falling back to the generic busy message.
                    String checkTran = ApiConstants.mainMessages.get(responsePayment.getErrorCode()) == null ? msg : ApiConstants.mainMessages.get(responsePayment.getErrorCode());
                    dialog.setMessage(checkTran);
                    dialog.show();
                }
            } else {
                // A null response or a null error code counts as a busy system.
                String msg = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessage(msg);
                dialog.show();
            }
        }

        /**
         * Lets PaymentResultCallback reach the fragment's fields and activity after the wallet
         * reload.
         */
        public OtpInputFragment getFragment() {
            return OtpInputFragment.this;
        }

    }
}
