/*
 * Shows an OTP entry screen for a top-up payment. Once the code is entered, it sends a debit
 * request in a background task and routes the user by the result. onCreate gathers the session
 * phone and token and builds a device identifier. onCreateView prepares the shared loading,
 * message and confirm dialogs, reads the transaction from the fragment arguments and wires the PIN
 * field. DebitTask reuses those dialogs: a success code opens the payment success screen, a
 * pending code shows the confirm dialog with support options, and anything else shows the message
 * dialog. onSuccess and onError serve the BaseController listener path.
 */
package app.topup.success;

import app.ui.dialog.DialogUtils;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import com.google.gson.Gson;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.signup.dialog.NetworkErrorDialogFragment;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.ui.dialog.BaseDialog;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import wallet.api.WalletService;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BillConfirmFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener{

    public static final String LOG_TAG = BillConfirmFragment.class.getName();
    public PinEntryEditText pinEntry;
    /**
     * pinCode holds the last entered OTP. phone comes from the session when logged in and is
     * copied to phoneDisplay, which stays empty if reading the arguments fails before that copy.
     */
    public String pinCode, phone = "", phoneDisplay = "";
    /**
     * Incremented in onError each time a request fails while the network is up, and reset to zero
     * when the view is created.
     */
    public int retryCount;

    public NetworkErrorDialogFragment networkErrorDialog;

    public DebitTask debitTask;
    public CreateTransactionResponse transactionResponse;
    public MessageDialog messageDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Replaced by the instance passed in the arguments; DebitTask sets its transaction id before
     * handing it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();

    /**
     * Created in onCreateView and shown while a debit runs; hidden by onPostExecute or by the
     * confirm dialog's skip action.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Gift card total from the arguments, defaulting to 0, forwarded unchanged to the success
     * screen.
     */
    public int sumAmountGiftCard = 0;
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());
    /**
     * token comes from the session, deviceId is built in onCreate and otpId comes from the
     * arguments; all three go into every debit request.
     */
    public String token = "", deviceId = "", otpId = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read only for a logged-in user; otherwise phone and token keep their
        // empty defaults and the debit request carries an empty token.
        if (sessionManager.isLoggedIn()) {
            phone = sessionManager.getPhone();
            sessionManager.getAvailableBalance2();
            token = sessionManager.getToken();
        }

        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress =  manager.getConnectionInfo().getMacAddress();
        // The identifier starts with the UUID twice and the hardware serial, each followed by a
        // pipe. Then come the OS release, the Wi-Fi MAC address and the separator strings passed
        // to PaymentHelper.appendAll, and a final UUID closes it.
        StringBuilder result = new StringBuilder();
        result.append(Utility.getUuid(getActivity()));
        result.append("|");
        result.append(Utility.getUuid(getActivity()));
        result.append("|");
        result.append(Build.SERIAL);
        result.append("|");
        PaymentHelper.appendAll(result, android.os.Build.VERSION.RELEASE, "|", macAddress, "|1|");
        result.append(Utility.getUuid(getActivity()));
        deviceId = result.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        // The dialogs built here are kept in fields and reused by onError and DebitTask, so they
        // must exist before any request can finish.
        loadingDialog = new LoadingDialog(getActivity());

        MessageDialog msgDialog = new MessageDialog(getActivity());
        msgDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        DismissListener dialogDismissListener = new DismissListener();
        // DismissListener's action is empty, so pressing OK runs nothing beyond
        // DialogButtonListener's own handling.
        msgDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, dialogDismissListener));
        msgDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
        messageDialog = msgDialog;

        // Shown only for a pending transaction (code 98) and not cancelable, so the user has to
        // choose one of its two buttons.
        ConfirmDialog confirm = new ConfirmDialog(getActivity());
        confirm.setCancelable(false);
        confirm.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (confirm.skipButton != null) {
            confirm.skipButton.setText("Bỏ qua");
        }
        if (confirm.contactButton != null) {
            confirm.contactButton.setText("Liên hệ");
            confirm.contactButton.setVisibility(View.VISIBLE);
        }

        // Skip leaves the flow: it hides the loading dialog and starts ActivityHome as a fresh
        // task, clearing the back stack.
        ActionCallback goHomeCallback = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hide();
                Intent home = new Intent(getActivity(), ActivityHome.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        };
        confirm.skipButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirm, goHomeCallback));
        // Contact opens the dialer prefilled with the support number named in the pending message;
        // it does not place the call.
        ActionCallback callSupportCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent dialIntent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:18005555"));
                startActivity(dialIntent);
            }
        };
        confirm.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirm, callSupportCallback));

        confirmDialog = confirm;

        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        retryCount = 0;


        // Any failure while reading arguments, such as missing arguments, is logged and leaves the
        // fields at their defaults. In that case phoneDisplay stays empty and the mask below shows
        // only asterisks.
        try {
            getArguments().getString("supplierValue");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            phoneDisplay = phone;
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }



        // Masks the phone. For 0912345678 the first six characters become asterisks, giving
        // ******5678. A number of six characters or fewer shows only ******.
        String phone_mark = "******";
        if (phoneDisplay.length() > 5) {
            phone_mark += phoneDisplay.substring(6, phoneDisplay.length());
        }
        TextView txtOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
        txtOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des)+"  "+phone_mark);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the OTP at six digits.
        pinEntry.setMaxLength(6);

        FragmentActivity fragmentActivity = getActivity();
        new WeakReference<>(fragmentActivity);
        if (fragmentActivity != null) {
            new RequestDispatcher(fragmentActivity);
        }

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);

            // Sends the debit request once the full OTP has been entered.
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    String LOG_TAG = BillConfirmFragment.class.getName();
                    PaymentLogger.write(LOG_TAG, Log.DEBUG, " onPinEntered");
                    pinCode = str.toString();
                    if (NetworkUtils.isConnected(getActivity())) {
                        // The loading dialog stays up until onPostExecute hides it. The AsyncTask
                        // keeps the network call off the main thread.
                        loadingDialog.show();

                        // The two empty strings fill request fields this flow leaves blank.
                        // transactionResponse must have come from the arguments, since its
                        // merchant order id identifies the payment.
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(),
                                pinCode, "", "", token, deviceId);
                        debitTask = new DebitTask(request);
                        debitTask.execute();

                    } else {
                        // Offline, only an alive activity gets the dialog. RetryListener's action
                        // is empty, so pressing OK does not resend the request.
                        PaymentLogger.log(LOG_TAG, Log.DEBUG, "Network is not available");
                        if (Utility.isActivityAlive(getActivity())) {
                            MessageDialog msgDialog = new MessageDialog(getContext());
                            msgDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            msgDialog.setMessage(getString(R.string.str_network));
                            RetryListener dialogDismissListener = new RetryListener();
                            msgDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, dialogDismissListener));
                            msgDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                            msgDialog.show();

                        } else {
                            PaymentLogger.log(LOG_TAG, Log.DEBUG, "Activity is not valid.");
                        }

                    }

                }
            });
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(int requestType, ApiPath path, ApiResponse response) {
        // Before the result is handled, the keyboard is hidden and any network error dialog still
        // showing is dismissed.
        Utility.hideKeyboard(getActivity(),getActivity().getCurrentFocus());
        StringBuilder builder = PaymentHelper.newBuilder(" - response = ");
        PaymentHelper.logJsonObject(response.data, builder, LOG_TAG, Log.DEBUG);
        if(networkErrorDialog != null && networkErrorDialog.isShowing()){
            networkErrorDialog.dismiss();
        }
        // Only code 00 is acted on: the wallet data is parsed and saved with the refreshed token
        // and stored password, then the app restarts at home. Any other code leaves the screen as
        // it is.
        if(response.errorCode.equals("00"))
        {
            Gson parser = new Gson();
            JSONObject responseData = response.data != null ? response.data : null;
            if (responseData != null) {
                WalletInfor walletInfor = parser.fromJson(responseData.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if(walletUser != null){
                    sessionManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh,sessionManager.getPassword());
                }
            }

            Intent home = new Intent(getActivity(), ActivityHome.class);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
        }

    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType error, ApiResponse response) {
        // While online the failure counts as a server error. The message is looked up in
        // ApiConstants.mainMessages by error code, falling back to the busy text when the
        // response, its code or the mapping is missing.
        if(NetworkUtils.isConnected(getActivity())){
            retryCount++;
            String mess = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.errorCode != null && ApiConstants.mainMessages.get(response.errorCode) != null)
                mess = ApiConstants.mainMessages.get(response.errorCode);
            messageDialog.setMessage(mess);
            messageDialog.show();
        }
        else {
            // Offline, a non-cancelable network error dialog is shown only if the activity is
            // neither finishing nor dead. Its reference is kept so onSuccess can dismiss it later.
            if (!getActivity().isFinishing()) {
                String LOG_TAG = BillConfirmFragment.class.getName();
                PaymentLogger.log(LOG_TAG, Log.DEBUG, "Network is not available");
                if (Utility.isActivityAlive(getActivity())) {
                    networkErrorDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0,
                            new NetworkErrorCallback());
                    networkErrorDialog.setCancelable(false);
                    DialogUtils.show(getActivity(), networkErrorDialog);
                } else {
                    PaymentLogger.log(LOG_TAG, Log.DEBUG, "Activity is not valid.");
                }
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Performs the debit off the main thread and turns the status response into one of three
     * outcomes, using the fragment's shared dialogs.
     */
    public class DebitTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp request;

        public DebitTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.request = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Runs on a background thread. The local name shadows the request field, which is
            // reached through this.request.
            WalletService request = new WalletService();
            return request.coreAppDebitDiscountWithOtp(this.request);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 result) {
            // Runs on the main thread, so the loading dialog is hidden here whatever the outcome.
            loadingDialog.hide();

            String mess = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog = null;
            // Error codes compare case-insensitively. For example, 00 opens the success screen and
            // 98 shows the pending confirm dialog. 05 shows its mapped message if ApiConstants has
            // one, and a null result or code shows the default busy text.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    String LOG_TAG = BillConfirmFragment.class.getName();
                    PaymentHelper.logTransactionErrorCode(result, PaymentHelper.newBuilder("data = "), LOG_TAG, Log.DEBUG);
                    try {
                        // The transaction id parsed from the response data is stamped onto
                        // topupSuccess and sent with the payment type and gift card total. The new
                        // task replaces the current one.
                        DebitObject debitObject = new Gson().fromJson(result.getResponseData(), DebitObject.class);

                        PaymentLogger.log(LOG_TAG, Log.DEBUG, "Thanh cong");
                        Intent home = new Intent(getActivity(), PaymentSuccessActivity.class);
                        topupSuccess.setTransactionId(debitObject.getTransactionId());
                        home.putExtra("topupSuccess", topupSuccess);
                        home.putExtra("paymentType", "TOPUP");
                        home.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home);
                        return;
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilder("exception = "), LOG_TAG, Log.DEBUG);
                        return;
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("98")) {
                    mess = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005555 (nhánh 6) để biết thêm thông tin.";
                    dialog = confirmDialog;
                } else {
                    if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                        mess = ApiConstants.mainMessages.get(result.getErrorCode());
                    }
                    dialog = messageDialog;
                }
            } else {
                dialog = messageDialog;
            }

            // dialog is set on every path that reaches here, because both branches for code 00
            // return earlier.
            dialog.setMessage(mess);

            dialog.show();
        }

    }

}
