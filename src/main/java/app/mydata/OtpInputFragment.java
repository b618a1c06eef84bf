/*
 * Drives the OTP step of a wallet debit. onCreate reads the logged-in phone and token from the
 * session and builds a pipe-separated device description. onCreateView prepares the loading,
 * message and confirm dialogs, reads the transaction and receipt from the arguments, and wires the
 * PIN field. When a PIN is entered, CheckTransactionTask sends it with the OTP id and merchant
 * order id in the background; on code 00 it reloads the wallet through DebitSuccessCallback, which
 * opens the success screen, and other codes show dialogs. onSuccess and onError serve
 * BaseController replies, with onSuccess saving login data and going home.
 */
package app.mydata;

import app.ui.dialog.DialogUtils;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.payment.checkout.WalletLoadTask;
import app.session.SessionManager;
import app.signup.dialog.NetworkErrorDialogFragment;
import app.ui.touchid.callback.DialogDismissListener;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import wallet.api.WalletService;


import java.lang.ref.WeakReference;

/**
 * Screen where the user enters the OTP that confirms a wallet debit.
 */
public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {

    public static final String TAG = OtpInputFragment.class.getName();
    /**
     * Phone of the logged-in user, set in onCreate; stays empty when no session is logged in,
     * which leaves the masked phone as stars only.
     */
    public String walletUserKey = "";
    public String phoneNumber = "";
    /**
     * Receipt handed to the success screen; onCreateView replaces it with the argument and may
     * fill in its missing transaction id.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public TopupRequest topupRequest = null;
    public LoadingDialog paymentClient = null;
    /**
     * Gift card total forwarded to the success screen; 0 when the argument is absent.
     */
    public int sumAmountGiftCard = 0;
    public SessionManager session = SessionManager.getInstance(getActivity());
    public String walletName = "";
    /**
     * Seven-part pipe-separated device description built in onCreate and sent with the OTP
     * request.
     */
    public String deviceInfo = "";
    /**
     * Id of the OTP issued earlier, read from the arguments and sent back with the entered code.
     */
    public String otpId = "";
    public PinEntryEditText pinEntry;
    public String enteredPin;
    public String walletSecret = "";
    /**
     * Incremented on each onError call that happens while the network is up; reset to 0 whenever
     * the view is created.
     */
    public int failCount;
    public NetworkErrorDialogFragment networkDialog;
    /**
     * Most recent OTP check started from the PIN listener.
     */
    public CheckTransactionTask checkTask;
    /**
     * Source of the merchant order id for the OTP request; read from the arguments.
     */
    public CreateTransactionResponse transactionResponse;
    /**
     * Single reusable error dialog; its message is replaced before each show.
     */
    public MessageDialog infoDialog;
    /**
     * Pending-transaction dialog: its skip button goes home, its contact button opens the dialer.
     */
    public ConfirmDialog confirmDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        // Loading dialog shown while the OTP check runs and hidden at the start of
        // CheckTransactionTask.onPostExecute.
        paymentClient = new LoadingDialog(getActivity());

        MessageDialog msgDialog = new MessageDialog(getActivity());
        msgDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        // The callback does nothing, so pressing OK has no effect beyond what DialogButtonListener
        // itself does.
        ActionCallback noOpCallback = new ActionCallback() {
            @Override
            public void onAction() {

            }
        };
        msgDialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, noOpCallback));
        msgDialog.setButtonText(getString(R.string.dialog_ok_button));
        infoDialog = msgDialog;

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCloseable(false);
        confirmDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
        if (confirmDialog.secondaryButton != null) {
            confirmDialog.secondaryButton.setText("Bỏ qua");
        }
        if (confirmDialog.primaryButton != null) {
            confirmDialog.primaryButton.setText("Liên hệ");
            confirmDialog.primaryButton.setVisibility(View.VISIBLE);
        }
        ActionCallback callBack = new ActionCallback() {
            @Override
            public void onAction() {
                paymentClient.hideLoading();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        // The secondary (skip) button uses the positive-listener wrapper; it hides loading and
        // opens the home screen in a fresh task, clearing the payment screens behind it.
        confirmDialog.secondaryButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, callBack));

        ActionCallback callBackDiscountRequest = new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = PaymentHelper.createIntent(paymentClient, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        };
        // The primary (contact) button uses the cancel wrapper and opens the dialer with the
        // support number prefilled; ACTION_DIAL does not place the call.
        confirmDialog.primaryButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, callBackDiscountRequest));

        this.confirmDialog = confirmDialog;

        //back press
        ImageView backImg = (ImageView) rootView.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Reset on each view creation, so failures counted for an earlier view do not carry over.
        failCount = 0;
        // A missing arguments bundle or a wrong type throws into the catch below, which only logs;
        // fields read before the failure keep their new values and the rest keep their defaults.
        try {
            getArguments().getString("supplierValue");

            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = getArguments().getParcelable("debitRequest");
            topupRequest = getArguments().getParcelable("topUpRequest");
            // onCreate runs before onCreateView, so this is the session phone, or empty when not
            // logged in.
            phoneNumber = walletUserKey;
            // Only fills a missing id: a top-up request prefers its non-empty reference id and
            // falls back to the partner id; without one, a debit request's non-empty reference id
            // is used.
            if(topupSuccess!=null && (topupSuccess.getTransactionId()==null || topupSuccess.getTransactionId().equals(""))) {
                if(topupRequest!=null)
                    topupSuccess.setTransactionId(topupRequest.getReferenceTransactionId()!=null && !topupRequest.getReferenceTransactionId().equals("") ? topupRequest.getReferenceTransactionId() : topupRequest.getPartnerTransactionId());
                else
                if(debitRequest!=null && !debitRequest.getReferenceTransactionId().equals(""))
                    topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
            }//end topupsuccess

            // getInt returns 0 when the key is absent.
            sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");

            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        //mask the phone number, keeping only the digits after the sixth
        String mphone = "******";
        // Example: 0901234567 becomes ******4567; a six-character phone gives an empty suffix, and
        // five or fewer characters show only the stars.
        if (phoneNumber.length() > 5) {
            mphone = "******" + phoneNumber.substring(6, phoneNumber.length());
        }
        TextView tvPhone = (TextView) rootView.findViewById(R.id.tvOtpDes);
        tvPhone.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + mphone);

        //back press
        ImageView backImg1 = (ImageView) rootView.findViewById(R.id.backImg);
        backImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pinEntry = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);
        // Numeric keyboard and a six-character cap on the PIN.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                    enteredPin = str.toString();
                    // Connectivity is checked first, so offline entry shows a dialog and sends no
                    // request.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        paymentClient.showLoading();
                        paymentClient.showLoading();
                        // Argument order: OTP id, merchant order id, entered PIN, wallet secret,
                        // an empty string, walletName (which onCreate sets to the session token)
                        // and the device description.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId,
                                transactionResponse.getMerchantOrderId(), enteredPin, walletSecret, "", walletName, deviceInfo);

                        checkTask = new CheckTransactionTask(coreAppDebitRequestWithOtp);
                        // Runs on AsyncTask's default executor; onPostExecute hides the loading
                        // dialog when the reply arrives.
                        checkTask.execute(new String[0]);
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        // The offline dialog is built only while the activity is alive, so no
                        // window is shown on a dying activity.
                        if (Utility.isActivityAlive(getActivity())) {
                            MessageDialog dialog = new MessageDialog(getContext());
                            dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            dialog.setMessageText(getString(R.string.str_network));
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void onAction() {

                                }
                            };
                            dialog.primaryButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.showDialog();
                        } else {
                            PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched again now that the fragment is attached; the field initializer ran at
        // construction, when getActivity() still returned null.
        session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            walletUserKey = session.getPhone();
            session.getAvailableBalance2();
            walletName = session.getToken();
        }
        // The description has seven parts in this order: Utility.getUuid twice, the build serial,
        // the OS release, the Wi-Fi MAC address, the constant 1 and Utility.getUuid again, e.g.
        // u|u|serial|release|mac|1|u.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        StringBuilder deviceInfoStrBuilder = new StringBuilder();
        deviceInfoStrBuilder.append(Utility.getUuid(getActivity()));
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(Utility.getUuid(getActivity()));
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(Build.SERIAL);
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(Build.VERSION.RELEASE);
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(address);
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(1);
        deviceInfoStrBuilder.append("|");
        deviceInfoStrBuilder.append(Utility.getUuid(getActivity()));
        deviceInfo = deviceInfoStrBuilder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(int action, BaseController.ErrorType errorType, ApiResponse errorData) {
        // With a network, the failure is counted and the message mapped to the error code is
        // shown, or a default busy message when the data, code or mapping is missing.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            failCount = failCount + 1;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (errorData != null && errorData.errorCode != null && ApiConstants.mainMessages.get(errorData.errorCode) != null)
                message = ApiConstants.mainMessages.get(errorData.errorCode);
            infoDialog.setMessageText(message);
            infoDialog.showDialog();
        } else if (!getActivity().isFinishing()) {
            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
            if (Utility.isActivityAlive(getActivity())) {
                networkDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0, new DialogDismissListener() {
                });
                networkDialog.setCancelable(false);
                DialogUtils.showDialog(getActivity(), networkDialog);
            } else {
                PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
            }
        }
    }

    @Override
    public void onSuccess(int requestType, ApiPath tag, ApiResponse successData) {

        // Hides the keyboard, logs the payload and closes any network error dialog left from an
        // earlier failure.
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PaymentHelper.logJsonObject(successData.data, PaymentHelper.newBuilderFrom(" - response = "), TAG, Log.DEBUG);
        if (networkDialog != null && networkDialog.isAdded()) {
            networkDialog.dismissAllowingStateLoss();
        }
        // Only code 00 acts; any other code is ignored here.
        if (successData.errorCode.equals("00")) {
            Gson converter = new Gson();
            if (successData.data != null) {
                // The payload is parsed into WalletInfor; when it has a user, it is saved as the
                // new login with the refreshed token and the stored password before the home
                // screen opens in a fresh task.
                WalletInfor walletInfor = converter.fromJson(successData.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if(walletUser!=null){
                    session.saveLoginInfo(walletUser, walletInfor, successData.tokenRefresh, session.getPassword());
                }
            }

            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    /**
     * Sends the OTP-confirmed debit off the main thread and routes the reply: 00 reloads the
     * wallet, 98 shows the pending contact dialog, other codes show a mapped message, and a null
     * reply or code shows the default busy message.
     */
    public class CheckTransactionTask extends AsyncTask {

        public CoreAppDebitRequestWithOtp request;
        // lets callbacks in other classes reach the owning fragment
        public final OtpInputFragment otpFragment = OtpInputFragment.this;

        public CheckTransactionTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletService walletService = new WalletService();
            // Blocking network call; its reply is cast to CheckTransactionStatusResponseV2 on the
            // main thread in onPostExecute.
            return walletService.coreAppDebitDiscountWithOtp(request);
        }

        @Override
        public void onPostExecute(Object data) {
            CheckTransactionStatusResponseV2 response = (CheckTransactionStatusResponseV2) data;
            // Loading is hidden before any branch, so every outcome clears it.
            paymentClient.hideLoading();

            if (response != null && response.getErrorCode() != null) {

                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionErrorCode(response, PaymentHelper.newBuilderFrom("data = "), TAG, Log.DEBUG);

                    DebitObject debitObject = null;
                    try {
                        // The response data is parsed as a DebitObject, then the wallet reload
                        // runs with the session phone and DebitSuccessCallback opens the success
                        // screen; a parse or start failure is only logged and leaves the user
                        // here.
                        debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                        WalletLoadTask walletLoadTask = new WalletLoadTask(phoneNumber, true, getActivity(), new DebitSuccessCallback(this, debitObject));
                        walletLoadTask.execute(new String[0]);
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                    }

                } else if(!response.getErrorCode().equalsIgnoreCase("98")){
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    if(ApiConstants.mainMessages.get(response.getErrorCode())!=null)
                        message = ApiConstants.mainMessages.get(response.getErrorCode());

                    infoDialog.setMessageText(message);
                    infoDialog.showDialog();
                }else{
                    String message = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                    confirmDialog.setMessageText(message);
                    confirmDialog.showDialog();
                }
            } else {
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                infoDialog.setMessageText(message);
                infoDialog.showDialog();
            }

        }
    }
}
