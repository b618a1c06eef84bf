/*
 * Takes the OTP that confirms a wallet debit, submits it for checking and routes the user by the
 * result. onCreate reads the phone number from the session, and onResume refreshes the session
 * token. onCreateView unpacks the order, debit and transaction data from the arguments, builds the
 * alert and confirm dialogs and wires the PIN field. When the field reports a PIN, OtpVerifyTask
 * calls the wallet service in the background. Back on the main thread, it reloads the wallet and
 * hands over to PaymentResultCallback, offers the pending-transaction dialog, or shows an error.
 * onSuccess and onError answer controller responses.
 */
package app.film.booking;

import app.ui.dialog.DialogUtils;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.ref.WeakReference;

import wallet.api.WalletService;

public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {
    /**
     * Wired to the alert dialog's OK button in onCreateView; running it adds no action of its own.
     */
    public static class OtpNoopAction implements ActionCallback {
        @Override
        public void onAction() {
            // No-op
        }
    }

    /**
     * Wired to the OK button of the offline dialog built in onPinEntered; it has no action of its
     * own.
     */
    public static class OtpNetworkErrorAction implements ActionCallback {
        @Override
        public void onAction() {
            // No-op
        }
    }

    /**
     * Passed to NetworkErrorDialogFragment.create in onError; it adds no behaviour of its own.
     */
    public static class OtpRetryListener implements DialogDismissListener {
    }

    /**
     * Reset to 0 in onCreateView and raised by onError each time a request fails while the network
     * is up.
     */
    public int failedAttempts;
    public CreateOrderFilmRequest filmOrderRequest;
    public DebitRequest debitRequest = null;
    public int giftCardAmount = 0;
    public TopupRequest topupRequest = null;
    public TopupSuccess topupSuccess = new TopupSuccess();
    public String userPhone = "";
    public String displayPhone = "";
    /**
     * Last PIN the user entered; set in onPinEntered just before the verify request is built from
     * it.
     */
    public String enteredPin;
    /**
     * Refreshed in every onResume, so the verify request built at PIN entry carries the token
     * current at that moment.
     */
    public String sessionToken = "";
    public String deviceId = "";
    /**
     * Identifier of the OTP being verified, taken from the "otpId" argument; null if the arguments
     * lack that key.
     */
    public String otpId = "";
    public LoadingDialog progressDialog = null;
    /**
     * Network-error dialog created by onError when the network is down; onSuccess dismisses it if
     * it is still showing.
     */
    public NetworkErrorDialogFragment loadingDialog;
    public CreateTransactionResponse transactionResponse;
    public static final String LOG_TAG = OtpInputFragment.class.getName();
    public MessageDialog alertDialog;
    public ConfirmDialog confirmDialog;
    public PinEntryEditText pinEntry;
    public SessionManager walletManager = SessionManager.getInstance(getActivity());
    /**
     * Most recent verification task; each PIN entry replaces it with a new one.
     */
    public OtpVerifyTask verifyTask;

    /**
     * Controller success callback: hides the keyboard, closes any network-error dialog and, only
     * for error code "00", stores the returned wallet data in the session and restarts at home.
     * Other codes do nothing here.
     */
    @Override
    public void onSuccess(int i, ApiPath apiPath, ApiResponse apiResponse) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PaymentLogger.log(LOG_TAG, Log.DEBUG, " - response = " + apiResponse.data);
        if (this.loadingDialog != null && this.loadingDialog.isDialogShowing()) {
            this.loadingDialog.dismiss();
        }
        if (apiResponse.errorCode.equals("00")) {
            Gson gson = new Gson();
            // With no data, the session is left as it is, but the user is still sent home.
            if (apiResponse.data != null) {
                WalletInfor walletInfor = gson.fromJson(apiResponse.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    // Saves the user, wallet info and refresh token, passing in the password
                    // already stored in the session rather than a new one.
                    SessionManager.getInstance(getActivity()).saveLoginInfo(walletUser, walletInfor, apiResponse.tokenRefresh, SessionManager.getInstance(getActivity()).getPassword());
                }
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from home cannot
            // return to this OTP screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Builds the screen and every dialog before any PIN can be entered, so the verify task's
     * result handlers find alertDialog, confirmDialog and progressDialog already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        LayoutInflater inlfalter = LayoutInflater.from(getActivity());
        View root = inlfalter.inflate(R.layout.signup_fragment_input_otp, viewGroup, false);
        progressDialog = new LoadingDialog(getActivity());

        // Custom dialog
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The OK button gets a no-op action; each result path sets the message text before showing
        // this dialog.
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OtpNoopAction()));
        messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
        alertDialog = messageDialog;

        // Setup confirm dialog
        ConfirmDialog confirmDialogRef = new ConfirmDialog(getActivity());
        // Not cancelable, so the pending-transaction notice has to be answered with one of its two
        // buttons.
        confirmDialogRef.setCancelable(false);
        confirmDialogRef.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        // The cancel button is labelled for skipping and the contact button for contacting; the
        // contact button is forced visible.
        if (confirmDialogRef.cancelButton != null) {
            confirmDialogRef.cancelButton.setText("Bỏ qua");
        }
        if (confirmDialogRef.contactButton != null) {
            confirmDialogRef.contactButton.setText("Liên hệ");
            confirmDialogRef.contactButton.setVisibility(View.VISIBLE);
        }
        // Skip path: closes the progress dialog and restarts at home with the back stack cleared.
        ActionCallback skipCallback = new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        confirmDialogRef.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialogRef, skipCallback));
        ActionCallback contactCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // ACTION_DIAL opens the dialer with the support number filled in; it does not
                // place the call itself.
                Intent intent = PaymentHelper.createIntent(progressDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        confirmDialogRef.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialogRef, contactCallback));
        confirmDialog = confirmDialogRef;

        // Init button back
        ImageView btnBack = root.findViewById(R.id.backImg);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The failure count starts at zero for each new view.
        failedAttempts = 0;
        // Nhan du lieu
        try {
            // All argument reads share one try block: if the arguments are missing or a value has
            // the wrong type, the error is logged and the fields keep what they held before the
            // failing line.
            getArguments().getString("supplierValue");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = (DebitRequest) getArguments().getParcelable("debitRequest");
            topupRequest = (TopupRequest) getArguments().getParcelable("topUpRequest");
            // userPhone was loaded in onCreate, which runs before onCreateView, so the masked
            // number below comes from the session.
            displayPhone = userPhone;
            // A receipt without a transaction id gets one: from topupRequest its reference id or,
            // when that is null or empty, its partner id; otherwise debitRequest's non-empty
            // reference id. Example: reference "" and partner "P7" give "P7".
            if (topupSuccess != null && (topupSuccess.getTransactionId() == null || topupSuccess.getTransactionId().equals(""))) {
                if (topupRequest != null) {
                    topupSuccess.setTransactionId(topupRequest.getReferenceTransactionId() == null || topupRequest.getReferenceTransactionId().equals("") ? topupRequest.getPartnerTransactionId() : topupRequest.getReferenceTransactionId());
                } else if (debitRequest != null && debitRequest.getReferenceTransactionId() != null && !debitRequest.getReferenceTransactionId().equals("")) {
                    topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                }
            }
            DebitUsingGiftCardRequest giftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            // The gift-card total defaults to 0 when the argument is absent.
            giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            filmOrderRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
        } catch (Exception ex) {
            Log.e("====ex", String.valueOf(ex.getMessage()), ex);
        }
        // Masks the phone number: with more than five characters, the first six are replaced by
        // six asterisks. Example: "0123456789" shows as "******6789"; five characters or fewer
        // show only the asterisks.
        String phoneInfo = "******";
        if (displayPhone.length() > 5) {
            phoneInfo = "******" + displayPhone.substring(6, displayPhone.length());
        }
        TextView tv = root.findViewById(R.id.tvOtpDes);
        tv.setText(getActivity().getResources().getString(R.string.input_otp_des) + "" + "  " + phoneInfo);
        ImageView iv = root.findViewById(R.id.backImg);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pinEntry = root.findViewById(R.id.txt_pin_entry1);
        // Digits only, at most six characters.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.focus();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    PaymentLogger.debug(LOG_TAG, Log.DEBUG, " onPinEntered");
                    enteredPin = pin.toString();
                    // Checks the network before sending anything, so no request is made while
                    // offline.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        progressDialog.show();
                        // Built from the OTP id, the merchant order id of the passed transaction,
                        // the PIN and the current session token; two fields are sent empty.
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), enteredPin, "", "", sessionToken, deviceId);
                        // A new task is created for each entry because an AsyncTask can be
                        // executed only once.
                        verifyTask = new OtpVerifyTask(request);
                        verifyTask.execute();
                    } else {
                        PaymentLogger.log(LOG_TAG, Log.DEBUG, "Network is not available");
                        // The offline notice appears only while the activity is alive, so no
                        // dialog is shown over a finished activity.
                        if (Utility.isActivityAlive(getActivity())) {
                            // Hiển thị thông báo lỗi khi không có mạng
                            MessageDialog messageDialog = new MessageDialog(getContext());
                            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage(getString(R.string.str_network));
                            messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OtpNetworkErrorAction()));
                            messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                            messageDialog.show();
                        } else {
                            PaymentLogger.log(LOG_TAG, Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        return root;
    }

    /**
     * Required by View.OnClickListener; the body is empty.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Loads userPhone from the session before onCreateView masks and displays it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        userPhone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the token on every resume picks up a token renewed while the screen was in the
        // background.
        sessionToken = walletManager.getSessionToken();
    }

    /**
     * Controller error callback. With the network up, it only counts the failure and shows
     * nothing. With it down and the activity neither finishing nor dead, it shows a non-cancelable
     * network-error dialog kept in loadingDialog.
     */
    @Override
    public void onError(int i, BaseController.ErrorType requestType, ApiResponse apiResponse) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            failedAttempts++;
            return;
        }
        if (!getActivity().isFinishing()) {
            PaymentLogger.log(LOG_TAG, Log.DEBUG, "Network is not available");
            if (Utility.isActivityAlive(getActivity())) {
                (loadingDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0, new OtpRetryListener())).setCancelable(false);
                DialogUtils.show(getActivity(), loadingDialog);
            } else {
                PaymentLogger.log(LOG_TAG, Log.DEBUG, "Activity is not valid.");
            }
        }
    }

    // check tran state
    public class OtpVerifyTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
        /**
         * Outer fragment, exposed so PaymentResultCallback can reach its activity, receipt and
         * order data.
         */
        public final OtpInputFragment fragment = OtpInputFragment.this;
        public CoreAppDebitRequestWithOtp request;

        public OtpVerifyTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Blocking wallet-service call, run off the main thread; its result, possibly null, goes
         * to onPostExecute.
         */
        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscountWithOtp(request);
        }

        /**
         * Runs on the main thread. The progress dialog is closed first in every case, and
         * keyboard-hiding errors are swallowed so they cannot stop the result handling.
         */
        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponse) {
            progressDialog.dismiss();
            try {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception ex) {

            }
            // Default message, used when the response or its code is null, or when the code has no
            // entry in ApiConstants.mainMessages.
            String msg = "Hệ thống đang bận, vui lòng thử lại!";
            if (checkTransactionStatusResponse != null && checkTransactionStatusResponse.getErrorCode() != null) {
                // Code "00", in any letter case, means success: the data is parsed as a
                // DebitObject and the wallet is reloaded for displayPhone, after which
                // PaymentResultCallback picks the next screen.
                if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(LOG_TAG, Log.DEBUG, "data = " + checkTransactionStatusResponse);
                    try {
                        DebitObject d = new Gson().fromJson(checkTransactionStatusResponse.getResponseData(), DebitObject.class);
                        final WalletLoadTask task;
                        task = new WalletLoadTask(displayPhone, true, getActivity(), new PaymentResultCallback(this, d));
                        task.execute();
                        return;
                    } catch (Exception ex) {
                        PaymentLogger.log(LOG_TAG, Log.DEBUG, "exception = " + ex.getMessage());
                        return;
                    }

                } else if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("98")) {
                    confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 3) để biết thêm thông tin.");
                    confirmDialog.show();
                    return;
                } else {
                    // Any other code shows its mapped message, or the default when the map has no
                    // entry for it.
                    alertDialog.setMessage(ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()) != null ? ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()) : msg);
                    alertDialog.show();
                    return;
                }
            } else {
                // Null response or null code: the default message is shown.
                alertDialog.setMessage(msg);
                alertDialog.show();
            }
        }
    }

}
