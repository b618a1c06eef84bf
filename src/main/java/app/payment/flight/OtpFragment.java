/*
 * Collects a six-digit OTP for a wallet payment, submits it as a debit request and reports the
 * outcome in dialogs. onCreate puts the session's phone number, token and a device fingerprint
 * into fields. onCreateView, which the Fragment lifecycle runs afterwards, masks that phone
 * number, unpacks the payment context from the fragment arguments and builds the dialogs. When the
 * PIN view reports a full entry, its listener checks the network and starts a DebitTask. That task
 * calls WalletService off the main thread and, back on it, starts a wallet reload or shows a
 * dialog chosen by the returned error code.
 */
package app.payment.flight;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.WalletLoadTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.WalletService;

public class OtpFragment extends Fragment {

    public static final String TAG = OtpFragment.class.getName();
    public String phoneNumber;
    /**
     * Read twice from the arguments in onCreateView; the later getSerializable read is the value
     * sent with the debit.
     */
    public String otpId;
    /**
     * Filled by the PIN listener just before the debit request is built.
     */
    public String otpCode;

    public LoadingDialog loadingDialog;
    /**
     * A fresh task is stored here on every completed PIN entry.
     */
    public DebitTask debitTask;
    /**
     * Reassigned near the end of onCreateView; DebitTask shows that last instance, whose OK button
     * runs the flowStatus check.
     */
    public MessageDialog dialog;
    /**
     * Shown only for error code "98"; its skip button goes home and its contact button opens the
     * dialer.
     */
    public ConfirmDialog errorDialog;
    public PinEntryEditText pinEntry;
    public CreateOrderRequest createOrderRequest=null;
    public InquirePartnerResponse partnerResponse=null;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    public SearchFlyRequest searchFlyRequest=null;
    public String departTime="";
    public String returnTime="";
    /**
     * OK on the final message dialog finishes the host activity only when this equals 1; the
     * default -1 just dismisses.
     */
    public int flowStatus=-1;
    public String pendingMessage="";
    /**
     * Taken from the "sumAmountGiftCard" argument, 0 when the key is absent.
     */
    public int giftCardSum=0;

    public long sumAmount=0;
    /**
     * Supplies the merchant order id put into the debit request.
     */
    public CreateTransactionResponse transactionResponse;
    public Transaction transaction;

    /**
     * Holds the session phone number, set in onCreate and copied into phoneNumber for masking.
     */
    public String accessToken = "";
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());
    /**
     * Set to the session token when logged in; passed as the user field of the debit request.
     */
    public String userId = "";
    /**
     * Pipe-separated device fingerprint built in onCreate and sent with every debit request.
     */
    public String deviceInfo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater instead of the one passed in.
        LayoutInflater activityInflater = LayoutInflater.from(getActivity());
        View view = activityInflater.inflate(R.layout.signup_fragment_input_otp, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        // Depends on onCreate having already run, which the Fragment lifecycle guarantees, so
        // accessToken holds the session phone.
        phoneNumber = accessToken;
        // Hide the first six digits of the phone number
        String maskNumber = "******";
        // Example: "0123456789" (length 10) keeps substring(6) "6789", giving "******6789"; a
        // six-character value leaves only "******", and five or fewer characters show only the
        // asterisks.
        if (phoneNumber.length() > 5) {
            maskNumber += phoneNumber.substring(6, phoneNumber.length());
        }
        TextView desText = view.findViewById(R.id.tvOtpDes);
        desText.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + maskNumber);
        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        final TextView invalidPhoneError = (TextView) view.findViewById(R.id.invalid_phone_error);
        String transactionId = "";
        String serviceType = "";
        String bookingCode = "";
        String paymentType = (String) getArguments().getSerializable("paymentType");
        DebitRequest debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");
        // Any exception here, such as a failed cast, is swallowed; fields assigned before the
        // throw keep their new values and the rest keep their defaults.
        try {
            String createOrderTransactionId = (String) getArguments().getSerializable("createOrderTransactionId");
            bookingCode = (String) getArguments().getSerializable("bookingCode");
            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            serviceType = getArguments().getString("serviceType");
            departTime=getArguments().getString("departTime");
            returnTime=getArguments().getString("returnTime");
            outboundObject=(OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject=(InboundObject) getArguments().getSerializable("inboundObject");
            searchFlyRequest=(SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            transactionId=getArguments().getString("transactionId");

            DebitUsingGiftCardRequest debitUsingGiftCardRequest=(DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            // getInt with default 0 keeps giftCardSum at 0 when the argument is missing.
            giftCardSum=getArguments().getInt("sumAmountGiftCard",0);
        } catch (Exception e) {

        }
        // Separately guarded so a failure above does not stop otpId and transactionResponse from
        // being read.
        try {
            otpId = getArguments().getString("otpId");
            transactionResponse=(CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String customerNumberId=getArguments().getString("customerId");
            paymentType=getArguments().getString("paymentType");
            int fee=getArguments().getInt("fee");
            String feePercent=getArguments().getString("feePercent");
            if(feePercent!=null)
            {
                feePercent=getArguments().getString("feePercent");
            }


        } catch (Exception e) {

        }
        // These reads sit outside the try blocks, so a bad cast here propagates out of
        // onCreateView.
        String provinceId = (String) getArguments().getSerializable("provinceId");
        transaction = (Transaction) getArguments().getSerializable("transaction");
        // The "transaction" argument must be present, since toString is called on it directly.
        PaymentLogger.log(TAG, Log.DEBUG, "===transaction: "+transaction.toString());
        // Overrides the otpId read in the second try block.
        otpId = (String) getArguments().getSerializable("otpId");
        // getLong returns 0 when "sumAmount" is absent.
        sumAmount = getArguments().getLong("sumAmount");
        PaymentLogger.log(TAG, Log.DEBUG, "===otpId: "+otpId);



        // Replaces the instance made earlier in this method; the PIN listener and DebitTask use
        // whichever instance the field holds when they run.
        loadingDialog = new LoadingDialog(getActivity());

        // Its OK button is bound to a no-op callback, but the field is replaced again before the
        // method returns.
        dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback dismissDialog = new NoOpCallback();
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, dismissDialog));
        dialog.setOkButtonText(getString(R.string.dialog_ok_button));

        errorDialog = new ConfirmDialog(getActivity());
        // Not cancelable, so the user has to choose one of its two buttons.
        errorDialog.setCancelable(false);
        errorDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (errorDialog.skipButton != null)
            errorDialog.skipButton.setText("Bỏ qua");
        if (errorDialog.contactButton != null) {
            errorDialog.contactButton.setText("Liên hệ");
            errorDialog.contactButton.setVisibility(View.VISIBLE);
        }
        // Dismisses the loading dialog and restarts the home screen.
        ActionCallback dismiss = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK clears the existing activity stack, so Back
                // cannot return to this payment flow.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
            }
        };
        errorDialog.skipButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(errorDialog, dismiss));

        // Opens the phone dialer prefilled with the number in the tel: URI; it does not place the
        // call.
        ActionCallback homeAction = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = PaymentHelper.createIntent( loadingDialog,Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        errorDialog.contactButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(errorDialog, homeAction));
        pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input capped at six characters, which is the OTP length this screen expects.
        pinEntry.setMaxLength(6);

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            // Fires once the PIN view reports a completed entry; each completion submits a new
            // debit attempt.
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {

                    PaymentLogger.debug(TAG,Log.DEBUG," onPinEntered");
                    otpCode=str.toString();
                    // With no network, no request is sent and only an informational dialog
                    // appears.
                    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
                    if (isNetworkAvailable == true) {
                        loadingDialog.show();
                        // Combines otpId, the merchant order id from transactionResponse, the
                        // typed code, userId and deviceInfo; the two empty strings go in
                        // unchanged.
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId,transactionResponse.getMerchantOrderId(),otpCode,"","",userId,deviceInfo);
                        // A new task is built each time because an AsyncTask instance can be
                        // executed only once.
                        debitTask = new DebitTask(request);
                        debitTask.execute();
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG,"Network is not available");
                        // Shows the dialog only while the activity is alive, because showing a
                        // dialog on a finished activity's window throws.
                        if(Utility.isActivityAlive(getActivity()))
                        {
                            MessageDialog networkDialog = new MessageDialog(getContext());
                            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessage(getString(R.string.str_network));
                            ActionCallback dismissAction = new NoOpNetworkCallback();
                            networkDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, dismissAction));
                            networkDialog.setOkButtonText(getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        }
                        else {
                            PaymentLogger.log(TAG,Log.DEBUG,"Activity is not valid.");
                        }



                    }
                }
            });
        }

        // The dialog DebitTask shows for failures; it is created last so that its OK button
        // carries onDismiss.
        dialog = new MessageDialog(getActivity());
        ActionCallback onDismiss = new ActionCallback() {
            @Override
            public void onAction() {
                if (flowStatus == 1) {
                    getActivity().finish();
                }
            }
        };
        dialog.setOkButtonText(getResources().getString(R.string.dialog_ok_button));
        dialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, onDismiss));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads session values through a fresh SessionManager lookup for the current activity.
        String userName = SessionManager.getInstance(getActivity()).getUsername();
        String clientId = SessionManager.getInstance(getActivity()).getUserId();
        String userEmail = SessionManager.getInstance(getActivity()).getEmail();
        accessToken = SessionManager.getInstance(getActivity()).getPhone();
        String accessTokenId = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        String walletKey = "" + SessionManager.getInstance(getActivity()).getWalletId();

        // When logged in, the phone is re-read and userId takes the session token; otherwise
        // userId stays empty.
        if(sessionManager.isLoggedIn()){
            accessToken = sessionManager.getPhone();
            String address_id = sessionManager.getAvailableBalance2();
            userId = sessionManager.getToken();
        }

        // Device fingerprint sent along with the debit request
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Asks the Wi-Fi service for the connection's MAC address, which becomes one field of the
        // fingerprint.
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        String idcode = Utility.getUuid(getActivity());
        // Example: with UUID U, serial S, OS release 10 and MAC M this yields "U|U|S|10|M|1|U".
        String signData = idcode + "|" + Utility.getUuid(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1|" + Utility.getUuid(getActivity());
        deviceInfo = signData;

    }
    @Override
    public void onResume() {

        super.onResume();

    }



    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and onPostExecute on the main thread,
     * so dialogs are touched only there.
     */
    public class DebitTask extends AsyncTask {
        public final OtpFragment fragment = OtpFragment.this;
        public CoreAppDebitRequestWithOtp request;


        public DebitTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        public Object doInBackground(Object[] params) {

            // A new WalletService per run; its blocking call stays off the main thread.
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscountWithOtp(request);
        }

        @Override
        public void onPostExecute(Object response) {
            // The service result is cast directly; a null result falls through to the generic busy
            // message.
            CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2 = (CheckTransactionStatusResponseV2) response;
            // The spinner is dismissed before any branch, so every outcome removes it.
            loadingDialog.dismiss();
            // Default text, used when the response is null, has no error code, or has an unmapped
            // code.
            String content = "Hệ thống đang bận, vui lòng thử lại!";
            if (checkTransactionStatusResponseV2 != null && checkTransactionStatusResponseV2.getErrorCode() != null) {
                // Code "00" starts a WalletLoadTask for phoneNumber with a WalletPaymentCallback
                // wrapping this task; exceptions there are only logged.
                if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG,"data = " + checkTransactionStatusResponseV2);
                    try {
                        new WalletLoadTask(phoneNumber, true, getActivity(), new WalletPaymentCallback(this)).execute();

                    } catch (Exception e) {
                        PaymentLogger.log(TAG, Log.DEBUG,"exception = " + e.getMessage());
                    }



                } else if(checkTransactionStatusResponseV2!=null && checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("98")){
                    // Code "98" shows the pending-transaction message in errorDialog instead of
                    // the plain message dialog.
                    errorDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    errorDialog.show();
                }
                else {
                    // Any other code is looked up in ApiConstants.mainMessages; for example, a
                    // code missing from that map shows the default busy text.
                    if (ApiConstants.mainMessages.get(checkTransactionStatusResponseV2.getErrorCode()) != null)
                        content = ApiConstants.mainMessages.get(checkTransactionStatusResponseV2.getErrorCode());
                    dialog.setMessage(content);
                    dialog.show();

                }
            } else {
                // Reached when the response or its error code is null.
                dialog.setMessage(content);
                dialog.show();

            }
        }

    }


}
