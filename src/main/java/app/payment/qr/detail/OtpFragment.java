/*
 * Collects an OTP for a QR payment, sends it together with the transaction data passed in the
 * fragment arguments, and routes the user by the returned code. onCreate builds the device string
 * and reads the session token, and onCreateView reads the arguments and wires the PIN field and
 * dialogs. A completed PIN starts CheckOtpTask, which makes the debit call on a background thread.
 * On code "00" the task reloads the wallet through WalletLoadTask, and PaymentSuccessCallback
 * opens the success screen from this fragment's fields; other codes open okDialog or callDialog.
 * The loading dialog is shown on PIN entry and dismissed when the task returns, and onDestroy
 * cancels a pending task.
 */
package app.payment.qr.detail;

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

import androidx.fragment.app.Fragment;

import wallet.api.WalletService;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.WalletLoadTask;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

public class OtpFragment extends Fragment {
    public static final String TAG = OtpFragment.class.getName();
    /**
     * Gift-card amount from the arguments, 0 when the key is absent; forwarded unchanged to the
     * success screen.
     */
    public int sumAmountGiftCard = 0;
    public ConfirmDialog callDialog;
    public CheckOtpTask checkOtpTask;
    /**
     * Read from the arguments in onCreateView; its merchant order id goes into the OTP request, so
     * it must be non-null before a PIN is entered.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Taken from the arguments and forwarded to the success screen by PaymentSuccessCallback.
     */
    public String customerId = "";
    public String deviceId = "";
    public LoadingDialog progressDialog = null;
    public MessageDialog okDialog;
    public PinEntryEditText pinEntry;
    /**
     * Starts as a copy of userPhone and is the phone handed to WalletLoadTask; only the on-screen
     * text is masked, never this field.
     */
    public String maskedPhone = "";
    /**
     * Holds the session token when the session is logged in at onCreate, otherwise stays empty; it
     * is sent in the OTP request.
     */
    public String macInfo = "";
    public String otpCode = "";
    public String userPhone = "";
    /**
     * Taken from the arguments and sent as the first field of the OTP request.
     */
    public String otpId = "";
    public int sumAmount = 0;
    /**
     * Default instance kept when the arguments carry no topupSuccess; the success callback writes
     * the transaction id into whichever instance is held here.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public QrContent qrContent;
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());

    /**
     * Runs when the PIN field reports a finished entry: it hides the keyboard, stores the code,
     * and then either starts the check or, when offline, shows a network dialog.
     */
    class PinEnteredListener implements PinEntryEditText.OnPinEnteredListener {
        PinEnteredListener() {
        }

        @Override
        public void onPinEntered(CharSequence sequence) {
            Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.pinEntry);
            OtpFragment.this.otpCode = sequence.toString();
            if (NetworkUtils.isNetworkAvailable(OtpFragment.this.getActivity())) {
                // progressDialog.show() is paired with progressDialog.dismiss() at the start of
                // CheckOtpTask.onPostExecute.
                OtpFragment.this.progressDialog.show();
                // Request fields in order: OTP id, merchant order id from the create-transaction
                // response, the entered code, two empty strings, the session token and the device
                // string built in onCreate.
                CoreAppDebitRequestWithOtp otpRequest = new CoreAppDebitRequestWithOtp(OtpFragment.this.otpId,
                        OtpFragment.this.createTransactionResponse.getMerchantOrderId(), OtpFragment.this.otpCode, "", "",
                        OtpFragment.this.macInfo, OtpFragment.this.deviceId);
                OtpFragment.this.checkOtpTask = new CheckOtpTask(otpRequest);
                // doInBackground ignores the String parameters because the request travels in the
                // task's field; the task is kept so that onDestroy can cancel it.
                OtpFragment.this.checkOtpTask.execute(new String[0]);
            } else {
                PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Network is not available");
                // The offline dialog is built only while the activity is usable; otherwise the
                // attempt is just logged, and no loading dialog is left open because show() was
                // never called on this path.
                if (Utility.isActivityValid(OtpFragment.this.getActivity())) {
                    MessageDialog networkDialog = new MessageDialog(OtpFragment.this.getContext());
                    networkDialog.setTitle(OtpFragment.this.getString(R.string.phone_ban_dialog_title));
                    networkDialog.setMessage(OtpFragment.this.getString(R.string.str_network));
                    // The attached action is empty, so the button does only what
                    // MessageDialog.DialogButtonListener itself does.
                    OtpNoOpAction noOpAction = new OtpNoOpAction();
                    networkDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, noOpAction));
                    networkDialog.setButtonText(OtpFragment.this.getString(R.string.dialog_ok_button));
                    networkDialog.show();
                } else {
                    PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Activity is not valid.");
                }
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            OtpFragment.this.getActivity().onBackPressed();
        }
    }

    /**
     * One-shot AsyncTask: the network call runs in doInBackground, and all dialog and navigation
     * work happens in onPostExecute on the main thread.
     */
    public class CheckOtpTask extends AsyncTask<String, Object, CheckTransactionStatusResponseV2> {
        // Enclosing fragment, read by the dialog and wallet callbacks
        public final OtpFragment fragment = OtpFragment.this;
        public CoreAppDebitRequestWithOtp otpRequest;

        public CheckOtpTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Runs off the main thread; a null result is handled in onPostExecute in the same way
            // as a missing error code.
            return new WalletService().coreAppDebitMerchantWithOtp(this.otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 resp) {
            // progressDialog.dismiss() runs first on every branch, matching the show() call made when the
            // PIN was submitted.
            OtpFragment.this.progressDialog.dismiss();
            // Fallback text, used when no response arrives or when mainMessages has no entry for
            // the returned code.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // Checked first so that the equalsIgnoreCase calls below never run on a null code.
            if (resp == null || resp.getErrorCode() == null) {
                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                OtpFragment.this.okDialog.setMessage(message);
                // okDialog's button action is replaced on every result, so the branch taken most
                // recently decides what that button does.
                OtpFragment.this.okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(OtpFragment.this.okDialog, new ToolbarBackAction(this)));
                OtpFragment.this.okDialog.show();
            } else if (resp.getErrorCode().equalsIgnoreCase("00")) {
                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                StringBuilder append = PaymentHelper.newBuilderFrom("data = ");
                PaymentHelper.logTransactionErrorCode(resp, append, OtpFragment.TAG, Log.DEBUG);
                try {
                    // The response data is parsed into a DebitObject to get its transaction id;
                    // WalletLoadTask then reloads the wallet for maskedPhone, and
                    // PaymentSuccessCallback continues from there.
                    DebitObject debitObject = new Gson().fromJson(resp.getResponseData(), DebitObject.class);
                    new WalletLoadTask(OtpFragment.this.maskedPhone, true, OtpFragment.this.getActivity(), new PaymentSuccessCallback(this, debitObject)).execute(new String[0]);
                } catch (Exception e) {
                    StringBuilder logPrefix = PaymentHelper.newBuilderFrom("exception = ");
                    PaymentHelper.logExceptionCoded(e, logPrefix, OtpFragment.TAG, Log.DEBUG);
                }
            } else if (resp.getErrorCode().equalsIgnoreCase("98")) {
                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                // Uses callDialog, whose buttons either clear the task back to ActivityHome or
                // open the dialer; no back navigation happens on this path.
                OtpFragment.this.callDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18009000 (nhánh 3) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                OtpFragment.this.callDialog.show();
            } else if (resp.getErrorCode().equalsIgnoreCase("05")) {
                // Example: if mainMessages maps "05" to text T, T is shown; with no entry, the
                // fallback text stays.
                if (ApiConstants.mainMessages.get(resp.getErrorCode()) != null) {
                    message = ApiConstants.mainMessages.get(resp.getErrorCode());
                }
                OtpFragment.this.okDialog.setMessage(message);
                OtpFragment.this.okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(OtpFragment.this.okDialog, new NoOpAction2()));
                OtpFragment.this.okDialog.show();
            } else {
                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                // Any other code gets the same mainMessages lookup with the fallback, but its
                // button action is OtpErrorBackAction.
                OtpFragment.this.okDialog.setMessage(ApiConstants.mainMessages.get(resp.getErrorCode()) != null ? ApiConstants.mainMessages.get(resp.getErrorCode()) : message);
                OtpFragment.this.okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(OtpFragment.this.okDialog, new OtpErrorBackAction(this)));
                OtpFragment.this.okDialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        SessionManager.getInstance(getActivity()).getWalletId();
        // progressDialog has to exist before a PIN can be entered, because the PIN listener calls
        // show() on it.
        this.progressDialog = new LoadingDialog(getActivity());
        this.okDialog = new MessageDialog(getActivity());
        this.okDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        this.okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(this.okDialog, new ActionCallback() {
            @Override
            public void onAction() {
                OtpFragment.this.getActivity().onBackPressed();
            }
        }));
        this.okDialog.setButtonText(getString(R.string.dialog_ok_button));
        this.callDialog = new ConfirmDialog(getActivity());
        this.callDialog.setCancelable(false);
        this.callDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (this.callDialog.cancelButton != null) {
            this.callDialog.cancelButton.setText("Bỏ qua");
        }
        if (this.callDialog.confirmButton != null) {
            this.callDialog.confirmButton.setText("Gọi ngay");
            this.callDialog.confirmButton.setVisibility(View.VISIBLE);
        }
        this.callDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(this.callDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // This first skip action dismisses the loading dialog before it clears the task
                // back to ActivityHome.
                OtpFragment.this.progressDialog.dismiss();
                Intent intent = new Intent(OtpFragment.this.getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes the current activities, so pressing
                // back does not return to this flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OtpFragment.this.startActivity(intent);
            }
        }));
        this.callDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(this.callDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = PaymentHelper.createIntent(OtpFragment.this.progressDialog, "android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:18009000"));
                OtpFragment.this.startActivity(intent);
            }
        }));
        // If reading either argument throws, the exception is swallowed and the fields keep their
        // earlier values, which leaves createTransactionResponse null.
        try {
            this.otpId = getArguments().getString("otpId");
            this.createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        } catch (Exception e) {
        }
        getArguments().getString("serviceType");
        // Overwrites the phone read in onCreate with the session's current phone, which also seeds
        // maskedPhone below.
        this.userPhone = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getUserId();
        // getInt returns 0 when the key is missing.
        this.sumAmount = getArguments().getInt("sumAmount");
        // The default topupSuccess is replaced only when the arguments carry one.
        if (getArguments().getSerializable("topupSuccess") != null) {
            this.topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        }
        DebitRequest debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");
        getArguments().getString("provinceId");
        getArguments().getString("otpId");
        DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
        this.sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        // qrContent and customerId are kept only so they can be forwarded to the success screen.
        this.qrContent = (QrContent) getArguments().getSerializable("qrContent");
        this.customerId = getArguments().getString("customerId");
        getArguments().getString("paymentType");
        getArguments().getInt("fee");
        if (getArguments().getString("feePercent") != null) {
            getArguments().getString("feePercent");
        }
        // Prompt suffix: six asterisks followed by the phone from index 6 on, built with a builder
        // from PaymentHelper.newBuilderFrom. Example: a 10-character phone keeps its last four
        // characters after the asterisks, while a phone of 5 or fewer characters shows the
        // asterisks alone.
        String fifthDigit = "******";
        this.maskedPhone = this.userPhone;
        if (this.maskedPhone.length() > 5) {
            StringBuilder append = PaymentHelper.newBuilderFrom("******");
            append.append(this.maskedPhone.substring(6, this.maskedPhone.length()));
            fifthDigit = append.toString();
        }
        ((TextView) view.findViewById(R.id.tvOtpDes)).setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + fifthDigit);
        ((ImageView) view.findViewById(R.id.backImg)).setOnClickListener(new BackClickListener());
        TextView txtError = (TextView) view.findViewById(R.id.invalid_phone_error);
        this.pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        this.pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the PIN field to six characters.
        this.pinEntry.setMaxLength(6);
        if (this.pinEntry != null) {
            this.pinEntry.setAnimateText(false);
            this.pinEntry.prepareInput();
            // The listener is attached only when the PIN view was found, so without it no check
            // can start.
            this.pinEntry.setOnPinEnteredListener(new PinEnteredListener());
        }
        // Replaces the okDialog built above; this instance, with its literal button label and
        // back-press action, is the one CheckOtpTask later reconfigures.
        this.okDialog = new MessageDialog(getActivity());
        if (this.okDialog.button != null) {
            this.okDialog.button.setText("Bỏ qua");
            this.okDialog.button.setVisibility(View.VISIBLE);
        }
        this.okDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        this.okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(this.okDialog, new ActionCallback() {
            @Override
            public void onAction() {
                OtpFragment.this.getActivity().onBackPressed();
            }
        }));
        // Replaces callDialog as well. Unlike the first setup, its skip action does not call
        // progressDialog.dismiss().
        this.callDialog = new ConfirmDialog(getActivity());
        this.callDialog.setCancelable(false);
        this.callDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (this.callDialog.cancelButton != null) {
            this.callDialog.cancelButton.setText("Bỏ qua");
        }
        if (this.callDialog.confirmButton != null) {
            this.callDialog.confirmButton.setText("Gọi ngay");
            this.callDialog.confirmButton.setVisibility(View.VISIBLE);
        }
        this.callDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(this.callDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(OtpFragment.this.getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OtpFragment.this.startActivity(intent);
            }
        }));
        this.callDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(this.callDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // This dial intent is built directly rather than through
                // PaymentHelper.createIntent; ACTION_DIAL opens the dialer and leaves placing the
                // call to the user.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:18009000"));
                OtpFragment.this.startActivity(intent);
            }
        }));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a logged-in session supplies userPhone and the token stored in macInfo; otherwise
        // both stay empty.
        if (this.sessionManager.isLoggedIn()) {
            this.userPhone = this.sessionManager.getPhone();
            this.sessionManager.getAvailableBalance2();
            this.macInfo = this.sessionManager.getToken();
        }
        // The MAC address from the Wi-Fi connection info becomes one field of deviceId.
        String macAddress = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        // deviceId is uuid|uuid|serial|release, then the MAC and a literal 1 between separators,
        // then the uuid again. Example: uuid U, serial S, release 13 and MAC M give
        // U|U|S|13|M|1|U, provided appendAll appends its arguments in the order given.
        StringBuilder append = new StringBuilder();
        append.append(Utility.getUuid(getActivity()));
        append.append("|");
        append.append(Utility.getUuid(getActivity()));
        append.append("|");
        append.append(Build.SERIAL);
        append.append("|");
        PaymentHelper.appendAll(append, Build.VERSION.RELEASE, "|", macAddress, "|1|");
        append.append(Utility.getUuid(getActivity()));
        this.deviceId = append.toString();
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt a running request, but AsyncTask then skips
        // onPostExecute, so no dialog is touched after destroy.
        if (this.checkOtpTask != null) {
            this.checkOtpTask.cancel(false);
        }
        super.onDestroy();
    }
}
