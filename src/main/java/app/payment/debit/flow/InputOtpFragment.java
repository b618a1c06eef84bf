/*
 * Collects a numeric OTP of up to six digits for a debit payment, submits it with a device
 * fingerprint, and routes the result to the success screen or to error dialogs. onCreate reads
 * phone and token from SessionManager and builds deviceId. onCreateView reads the payment data
 * from the arguments, masks the phone number, wires the dialogs and attaches the PIN listener. An
 * entered PIN starts a CheckOtpTask, which calls WalletService off the main thread and, on code
 * "00", reloads the wallet through WalletLoadTask with an OtpPaymentCallback that reads this
 * fragment's public fields.
 */
package app.payment.debit.flow;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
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
import app.session.SessionManager;
import app.wallet.api.ApiPath;
import wallet.api.WalletService;


import java.lang.ref.WeakReference;

import com.google.gson.Gson;

public class InputOtpFragment extends Fragment implements ResponseListener, View.OnClickListener {
    public static final String TAG = InputOtpFragment.class.getName();
    /**
     * Phone number from the session; onCreateView copies it into msisdn, which is masked for
     * display and passed to WalletLoadTask.
     */
    public String storedMsisdn = "";
    public String msisdn = "";
    /**
     * Replaced in onCreateView by the "topupSuccess" argument, which is null when that key is
     * absent; OtpPaymentCallback sets its transaction id and forwards it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog loadingDialog = null;
    /**
     * Read only by okAction, which navigates back when this is 1; it starts at -1.
     */
    public int dialogResult = -1;
    public MessageDialog messageDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Gift-card total from "sumAmountGiftCard", defaulting to 0; OtpPaymentCallback forwards it
     * unchanged.
     */
    public int giftCardAmount = 0;

    public PinEntryEditText pinEntry;
    public String enteredPin;
    public CreateTransactionResponse transactionResponse;
    public String paymentType;
    /**
     * OTP session id from the "otpId" argument, sent first in the CoreAppDebitRequestWithOtp built
     * when a PIN is entered.
     */
    public String otpId = "";
    /**
     * Created when the fragment object is constructed, before onCreate; onCreate reads login state
     * and the token from it.
     */
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());
    /**
     * Stays empty unless the session is logged in when onCreate runs.
     */
    public String clientToken = "";
    /**
     * Reset to 0 in onCreateView and incremented on each onError call.
     */
    public int retryCount;
    /**
     * Holds the most recently started task; every entered PIN creates and executes a new one.
     */
    public CheckOtpTask checkTask;
    public String deviceId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These session reads use a fresh getInstance call with the now-attached activity; the
        // phone is then overwritten below when logged in.
        String username = SessionManager.getInstance(getActivity()).getUsername();
        String userId = SessionManager.getInstance(getActivity()).getUserId();
        String email = SessionManager.getInstance(getActivity()).getEmail();
        storedMsisdn = SessionManager.getInstance(getActivity()).getPhone();
        String balance = SessionManager.getInstance(getActivity()).getAvailableBalance2();

        if (sessionManager.isLoggedIn()) {
            storedMsisdn = sessionManager.getPhone();
            balance = sessionManager.getAvailableBalance2();
            clientToken = sessionManager.getToken();
        }
        // MAC address of the current Wi-Fi connection, placed as the fifth field of deviceId.
        final WifiManager manager = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = manager.getConnectionInfo();
        final String address = wifiInfo.getMacAddress();

        // deviceId is seven fields joined by "|": the UUID twice, Build.SERIAL, the OS release,
        // the MAC address, the literal "1", and the UUID again, giving six separators.
        StringBuilder detail = new StringBuilder();
        detail.append(Utility.getUuid(getActivity()));
        detail.append("|");
        detail.append(Utility.getUuid(getActivity()));
        detail.append("|");
        detail.append(Build.SERIAL);
        detail.append("|");
        detail.append(Build.VERSION.RELEASE);
        detail.append("|");
        detail.append(address);
        detail.append("|");
        detail.append("1");
        detail.append("|");
        detail.append(Utility.getUuid(getActivity()));
        deviceId = detail.toString();
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.signup_fragment_input_otp, vg, false);

        loadingDialog = new LoadingDialog(getActivity());

        ImageView icBack = (ImageView) view.findViewById(R.id.backImg);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Each new view starts the retry counter at zero, so recreating the view discards earlier
        // error counts.
        retryCount = 0;

        // This LoadingDialog replaces the one created a few lines above; it is the instance
        // onPinEntered shows and CheckOtpTask dismisses.
        loadingDialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        EmptyDialogListener okDialogListener = new EmptyDialogListener();
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, okDialogListener));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));

        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

        if (null != confirmDialog.cancelButton)
            confirmDialog.cancelButton.setText("Bỏ qua");
        if (null != confirmDialog.contactButton) {
            confirmDialog.contactButton.setText("Liên hệ");
            confirmDialog.contactButton.setVisibility(View.VISIBLE);
        }

        // Dismisses the loading dialog, then opens ActivityHome with NEW_TASK and CLEAR_TASK so
        // the payment screens are removed from the back stack.
        ActionCallback aboutCallback = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, aboutCallback));

        ActionCallback contactCallback = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        confirmDialog.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, contactCallback));

        // Any exception here, such as a missing arguments bundle, is only logged, leaving the
        // fields that were not yet assigned at their earlier values.
        try {

            String supplierValue = getArguments().getString("supplierValue");
            String provinceId = getArguments().getString("provinceId");

            paymentType = getArguments().getString("paymentType");

            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = (DebitRequest) getArguments().getParcelable("debitRequest");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            // Assigned after the argument reads, so it is skipped if one of them throws and msisdn
            // stays empty.
            msisdn = storedMsisdn;

            // Fills a missing transaction id only when debitRequest is present, copying its
            // reference transaction id or an empty string when that id is null.
            if (topupSuccess != null && (topupSuccess.getTransactionId() == null || topupSuccess.getTransactionId().equals("")))
                if (debitRequest != null)
                    topupSuccess.setTransactionId(
                            debitRequest.getReferenceTransactionId() != null && debitRequest.getReferenceTransactionId() != "" ?
                                    debitRequest.getReferenceTransactionId() : "");
                else if (debitRequest != null && !debitRequest.getReferenceTransactionId().equals("")) {
                    topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                }

            DebitUsingGiftCardRequest debitUingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            String serviceType = getArguments().getString("serviceType");
            // Defaults to 0 when the key is absent.
            giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        // Second argument pass; any failure is swallowed silently, so otpId and
        // transactionResponse can stay at their defaults and onPinEntered would then build a
        // request from them.
        try {
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String soGoiCuoc = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            int tongCuoc = getArguments().getInt("fee");
            String override = "";
            if (getArguments().getString("feePercent") != null)
                override = getArguments().getString("feePercent");
        } catch (Exception ex) {

        }

        // Six asterisks followed by the characters from index 6 onward; a 10-digit number shows
        // six stars and its last four digits, while a number of five or fewer characters shows
        // only the stars.
        String hiddenMsisdn = "******";
        if (this.msisdn.length() > 5) {
            hiddenMsisdn += this.msisdn.substring(6, this.msisdn.length());
        }

        final String des = getActivity().getResources().getString(R.string.input_otp_des) + "  " + hiddenMsisdn;
        TextView tvOtpDesc = (TextView) view.findViewById(R.id.tvOtpDes);
        tvOtpDesc.setText(des);

        ImageView icBackAgain = (ImageView) view.findViewById(R.id.backImg);
        icBackAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        // Numeric keyboard with at most six characters, matching the OTP length.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        FragmentActivity mainActivity = getActivity();
        WeakReference<FragmentActivity> parent =
                new WeakReference<>(mainActivity);
        if (null != mainActivity) {
            RequestDispatcher mRequestDispatcher = new RequestDispatcher(mainActivity);
        }
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");

                    Utility.hideKeyboard(getActivity(), pinEntry);
                    // Keeps the PIN for the request built below; the keyboard is hidden first so
                    // it does not cover the loading or result dialogs.
                    enteredPin = str.toString();
                    // With no network no request is sent, and a separate MessageDialog reports it,
                    // but only while the activity is still alive, since showing a dialog on a
                    // finished activity can fail.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadingDialog.show();

                        // Needs transactionResponse from the arguments, because getMerchantOrderId
                        // is called on it without a null check; the two empty strings fill fixed
                        // positions of the request.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), enteredPin, "", "", clientToken, deviceId);
                        // The loading dialog shown above stays up until CheckOtpTask.onPostExecute
                        // dismisses it.
                        checkTask = new CheckOtpTask(coreAppDebitRequestWithOtp);
                        checkTask.execute();
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        if (Utility.isActivityAlive(getActivity())) {
                            MessageDialog dialog = new MessageDialog(getContext());
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage(getString(R.string.str_network));
                            final EmptyNetworkListener notificationListener = new EmptyNetworkListener();
                            dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, notificationListener));
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.show();
                        } else
                            PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                    }
                }
            });
        }

        // This instance replaces the one built earlier in this method. CheckOtpTask shows this
        // one, with the "Bỏ qua" OK button and okAction.
        messageDialog = new MessageDialog(getActivity());
        if (null != messageDialog.okButton) {
            messageDialog.okButton.setText("Bỏ qua");
            messageDialog.okButton.setVisibility(View.VISIBLE);
        }
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback okAction = new ActionCallback() {
            @Override
            public void onAction() {

                // Any other dialogResult leaves the user on this screen after the dialog button is
                // pressed.
                if (dialogResult == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, okAction));

        // Replaces the earlier confirm dialog, so goHomeAction and callHotlineAction are the actions that run
        // on its buttons. It is not cancelable, so one of the two buttons must be pressed.
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

        if (null != confirmDialog.cancelButton)
            confirmDialog.cancelButton.setText("Bỏ qua");
        if (null != confirmDialog.contactButton) {
            confirmDialog.contactButton.setText("Liên hệ");
            confirmDialog.contactButton.setVisibility(View.VISIBLE);
        }

        // Restarts at ActivityHome and clears the task, so back cannot return to this OTP screen.
        ActionCallback goHomeAction = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, goHomeAction));

        ActionCallback callHotlineAction = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        confirmDialog.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, callHotlineAction));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(int requestIdentifier, ApiPath apiPath, ApiResponse data) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PaymentLogger.debug(TAG, Log.DEBUG, " - response = " + data.data);
        if (data.errorCode.equals("00")) {
            Gson parser = new Gson();
            if (data.data != null) {
                WalletInfor walletInfor = parser.fromJson(data.data.toString(), WalletInfor.class);
                WalletUser user = walletInfor.getWalletUser();
                // A missing wallet user skips the save but still goes home.
                if (user != null)
                    SessionManager.getInstance(getActivity()).saveLoginInfo(user, walletInfor, data.tokenRefresh, SessionManager.getInstance(getActivity()).getPassword());
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    @Override
    public void onError(int requestIdentifier, ErrorType error, ApiResponse response) {
        // Each reported error counts as one retry.
        retryCount++;
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        // Uses the mapped text for a known error code; a null response, null code or unmapped code
        // keeps the default busy message.
        if (response != null && response.errorCode != null && ApiConstants.mainMessages.get(response.errorCode) != null)
            message = ApiConstants.mainMessages.get(response.errorCode);
        messageDialog.setMessage(message);
        messageDialog.show();
    }


    /**
     * Runs the OTP debit call on a background thread and turns its result into navigation or a
     * dialog on the main thread; OtpPaymentCallback reaches back into the fragment through the
     * fragment field.
     */
    public class CheckOtpTask extends AsyncTask<String, Integer, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp otpRequest;
        // Enclosing fragment, read by OtpPaymentCallback
        final InputOtpFragment fragment = InputOtpFragment.this;

        public CheckOtpTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Blocking network call; it runs in doInBackground so the main thread is not held.
            return new WalletService().coreAppDebitDiscountWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // If the fragment was detached while the request ran, nothing is shown and the loading
            // dialog is not dismissed here, because its window may no longer exist.
            if (!isAdded()) {
                return;
            }
            // The loading dialog was shown in onPinEntered just before execute(). Every result
            // path of a screen still shown dismisses it here first.
            loadingDialog.dismiss();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // Four outcomes: null response or null code shows the busy message; "00" reloads the
            // wallet; "98" shows the confirm dialog with home and hotline buttons; any other code
            // shows its mapped message or the busy default.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.debug(TAG, Log.DEBUG, "data = " + response);

                    try {
                        // responseData is parsed as JSON into DebitObject, whose transaction id
                        // OtpPaymentCallback later copies into topupSuccess.
                        DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                        // The wallet is reloaded before the success screen opens, and that screen
                        // opens only from OtpPaymentCallback.onSuccess.
                        new WalletLoadTask(msisdn, true, getActivity(), new OtpPaymentCallback(this, debitObject)).execute();
                    } catch (Exception e) {
                        // A parse or launch failure is only logged; the loading dialog is already
                        // gone and no dialog is shown.
                        PaymentLogger.debug(TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }

                } else if (!response.getErrorCode().equalsIgnoreCase("98")) {
                    // For example an error code with no entry in mainMessages falls back to the
                    // busy message.
                    messageDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ?
                            ApiConstants.mainMessages.get(response.getErrorCode()) : message);
                    messageDialog.show();
                } else {
                    // Code "98" uses the non-cancelable confirm dialog, so the user must choose
                    // going home or dialing the hotline.
                    message = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                    confirmDialog.setMessage(message);
                    confirmDialog.show();
                }
            } else {
                // Covers a null response as well as a response without an error code.
                messageDialog.setMessage(message);
                messageDialog.show();
            }
        }
    }
}
