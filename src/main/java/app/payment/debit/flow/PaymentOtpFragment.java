/*
 * Collects a six-digit OTP and submits the debit for a transaction created earlier in the payment
 * flow. onCreate builds the device identifier and reads the session token. onCreateView reads the
 * transaction data from the fragment arguments, masks the phone number, and wires the dialogs and
 * the PIN field. A complete PIN, with the network up, starts an OtpDebitTask that sends the
 * request off the main thread. On code 00 the result passes through WalletLoadTask to
 * DebitResultListener, which opens the success screen; other outcomes show confirmDialog, or
 * notifyDialog for code 98.
 */
package app.payment.debit.flow;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.WalletLoadTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.WalletService;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import java.text.DecimalFormat;
import com.google.gson.Gson;

public class PaymentOtpFragment extends Fragment {
    /**
     * Log tag for this fragment, also used by DebitResultListener.
     */
    public final static String TAG = PaymentOtpFragment.class.getName();

    public PinEntryEditText pinEntryField;
    public MessageDialog confirmDialog;
    public ConfirmDialog notifyDialog;
    public OtpDebitTask debitTask;

    /**
     * Shown when a debit request starts; onPostExecute dismisses it before handling the result,
     * and the notifyDialog skip action dismisses it as well.
     */
    public LoadingDialog loadingDialog = null;
    public MyTvNetIntent mytvNetIntent = null;

    public String phoneNumber = "";
    /**
     * Replaced by the "topupSuccess" argument in onCreateView; DebitResultListener writes the
     * transaction id onto it and forwards it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public String walletPhone = "";
    public String otpCode = "";

    public CreateTransactionResponse createTransactionResponse;

    /**
     * Defaults to 0 when the "sumAmountGiftCard" argument is absent, and is passed unchanged to
     * the success screen.
     */
    public int giftCardAmount = 0;
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");

    public String otpId = "";
    public String partnerCode = "";
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());
    /**
     * The token and device id are set in onCreate, and onResume rereads the token, so each request
     * built in onPinEntered carries the latest values.
     */
    public String sessionToken = "";
    public String deviceId = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        loadingDialog = new LoadingDialog(getActivity());

        confirmDialog = new MessageDialog(getActivity());
        confirmDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        confirmDialog.setButtonText(getString(R.string.dialog_ok_button));
        // AlertDismissCallback has an empty onAction, so this button has no follow-up action of
        // its own.
        confirmDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(confirmDialog, new AlertDismissCallback()));

        notifyDialog = new ConfirmDialog(getActivity());
        // notifyDialog is used only for code 98 and is marked not cancelable; its two buttons lead
        // either to the home screen or to the dialer.
        notifyDialog.setCancelable(false);
        notifyDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button skipButton = notifyDialog.cancelButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = notifyDialog.confirmButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            notifyDialog.confirmButton.setVisibility(View.VISIBLE);
        }

        notifyDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(notifyDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // Skip leaves the payment flow: the flags start the home screen in a fresh task
                // and clear the existing one, so back does not return to this OTP screen.
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        notifyDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(notifyDialog, new ActionCallback() {
            @Override
            public void onAction() {
              // ACTION_DIAL opens the dialer with the support number filled in; the user still
              // places the call.
              Intent intent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));

        SessionManager.getInstance(getActivity()).getWalletId();
        InquirePartnerResponse inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        String serviceType = getArguments().getString("serviceType");
        // DebitResultListener carries this through to the success screen; getSerializable yields
        // null when the argument is absent.
        mytvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
        phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getUserId();
        getArguments().getLong("sumAmount");
        topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        getArguments().getString("provinceId");
        getArguments().getString("otpId");
        getArguments().getString("transactionId");
        DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
        giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);
        otpId = getArguments().getString("otpId");
        // Must be present, because onPinEntered reads its merchant order id to build the request.
        createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

        // Hide the first six digits of the phone number shown to the user
        String maskedPhone = "******";
        walletPhone = phoneNumber;
        // Six stars replace the first six characters. A ten-digit number shows six stars followed
        // by its last four digits, while a number of five or fewer characters shows only the six
        // stars.
        if (walletPhone.length() > 5) {
            maskedPhone = maskedPhone + walletPhone.substring(6, walletPhone.length());
        }

        TextView tvOtpDes = v.findViewById(R.id.tvOtpDes);

        tvOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + maskedPhone);
        ((ImageView) v.findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView invalidPhoneError = v.findViewById(R.id.invalid_phone_error);
        pinEntryField = v.findViewById(R.id.txt_pin_entry1);
        // Digits only, capped at six, matching the OTP length that the pin listener submits.
        pinEntryField.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntryField.setMaxLength(6);

        if (pinEntryField != null) {
            pinEntryField.setAnimateText(false);
            pinEntryField.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                    // Kept on the fragment so the code outlives the listener call; it is sent
                    // together with otpId, the merchant order id, partnerCode, sessionToken and
                    // deviceId.
                    otpCode = str.toString();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadingDialog.show();
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), otpCode, partnerCode, "", sessionToken, deviceId);
                        debitTask = new PaymentOtpFragment.OtpDebitTask(coreAppDebitRequestWithOtp);
                        // The task ignores its parameters, so an empty array is passed; the return
                        // keeps the offline branch below from running.
                        debitTask.execute(new String[0]);
                        return;
                    }

                    PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                    // Without network, a dialog reports the problem only while the activity is
                    // alive; otherwise the event is just logged and nothing is shown.
                    if (Utility.isActivityAlive(getActivity())) {
                        MessageDialog messageDialog = new MessageDialog(PaymentOtpFragment.this.getContext());
                        messageDialog.setTitle(PaymentOtpFragment.this.getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(PaymentOtpFragment.this.getString(R.string.str_network));
                        messageDialog.setButtonText(PaymentOtpFragment.this.getString(R.string.dialog_ok_button));
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new RetryDismissCallback()));
                        messageDialog.show();
                        return;
                    }

                     PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                }
            });
        }

        return v;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        String deviceMac = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

       // Builds a pipe-separated identifier from the result of Utility.getUuid twice, the hardware
       // serial, the OS release, the Wi-Fi MAC, the constant 1 and a trailing pipe. With a login
       // the phone is appended as the last field, giving uuid|uuid|serial|release|mac|1|phone.
       deviceId = Utility.getUuid(getActivity()) + "|" + Utility.getUuid(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + deviceMac + "|" + 1 + "|";
        if (sessionManager.isLoggedIn()) {
            phoneNumber = sessionManager.getPhone();
            sessionToken = sessionManager.getToken();
           deviceId = deviceId + sessionManager.getPhone();
        }
    }

    public void onResume() {
        super.onResume();
        try {
            // A failed token read is logged and the previous token is kept, so onResume does not
            // fail on it.
            sessionToken = sessionManager.getToken();
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("OnResume"), "===LOI");
        }
    }

    /**
     * No-op callback for the confirmDialog button, which only needs to close.
     */
    public static class AlertDismissCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

    /**
     * No-op callback for the offline message button, so the user can simply enter the PIN again.
     */
    public static class RetryDismissCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

    /**
     * Sends the OTP debit on a background thread and handles the response on the main thread. It
     * holds the owning fragment, so DebitResultListener can reach the fragment's dialogs, intent
     * data and success payload.
     */
    public class OtpDebitTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
       public CoreAppDebitRequestWithOtp request;

        // Owning fragment, read by DebitResultListener
        final PaymentOtpFragment fragment = PaymentOtpFragment.this;


        public OtpDebitTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            this.request = coreAppDebitRequestWithOtp;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // A new service is created for each call; a null response is handled by onPostExecute
            // as the busy case.
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscountWithOtp(request);
        }

        public void onPostExecute(CheckTransactionStatusResponseV2 debitResponseBean) {
            // If the fragment was detached while the request ran, the result is dropped, because
            // its dialogs and activity can no longer be used.
            if (!isAdded()) {
                return;
            }
            loadingDialog.dismiss();
            // The default busy message and dialog, used when the response or its error code is
            // null, and as the fallback for unmapped codes.
            String errMessage = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog = confirmDialog;
            if (debitResponseBean != null && debitResponseBean.getErrorCode() != null) {
                if (debitResponseBean.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionErrorCode(debitResponseBean, PaymentHelper.newBuilderFrom("data = "), TAG, Log.DEBUG);
                    try {
                        // responseData holds JSON that is decoded into a DebitObject. The wallet
                        // is reloaded first, and only then does DebitResultListener open the
                        // success screen with the transaction id.
                        DebitObject debitObject = new Gson().fromJson(debitResponseBean.getResponseData(), DebitObject.class);
                        new WalletLoadTask(walletPhone, true, getActivity(), new DebitResultListener(this, debitObject)).execute(new String[0]);
                        return;
                    } catch (Exception e) {
                        PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                        return;
                    }
                } else if (debitResponseBean.getErrorCode().equalsIgnoreCase("98")) {
                    // Pending case: the two-button dialog offers going home or calling support
                    // instead of a plain message.
                    dialog = notifyDialog;
                    errMessage = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                } else {
                    dialog = confirmDialog;
                    // Other codes take the text mapped in ApiConstants.mainMessages; an unmapped
                    // code keeps the default busy message.
                    if (ApiConstants.mainMessages.get(debitResponseBean.getErrorCode()) != null) {
                        errMessage = ApiConstants.mainMessages.get(debitResponseBean.getErrorCode());
                    }
                }
            }
            // Reached for every outcome except 00; the chosen dialog gets the chosen text.
            dialog.setMessage(errMessage);
            dialog.show();
        }

    }
}
