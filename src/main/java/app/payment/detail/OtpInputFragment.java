/*
 * Collects a six-digit OTP for a wallet debit and submits it, with device and session details, to
 * the wallet service. onCreate reads the phone and session token and builds a device string.
 * onCreateView then reads the transaction objects from the arguments, masks the phone, and wires
 * the PIN field so that a full entry starts a CheckTransactionTask. That task calls the service
 * off the main thread. Back on the main thread it picks an outcome by error code: reload the
 * wallet through WalletLoadTask with PaymentResultCallback, show the pending dialog with a dial
 * option, or show a message dialog. The dialogs built in onCreateView are kept in fields because
 * the task shows them later.
 */
package app.payment.detail;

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

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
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

public class OtpInputFragment extends Fragment {
    /**
     * Shown when a debit request starts; dismissed in onPostExecute and again by the pending
     * dialog's skip action.
     */
    public LoadingDialog progressDialog = null;

    public static final String TAG = OtpInputFragment.class.getName();
    public SessionManager dataManager;
    public PinEntryEditText pinEntry;
    public MessageDialog loadingDialog;
    /**
     * Holds the latest submission; each complete PIN entry replaces it with a new task.
     */
    public CheckTransactionTask checkTask;//kt pin+OTP cua Kh
    /**
     * Set in onCreateView from the redirect and transaction responses and sent with every debit
     * request.
     */
    public String transactionContent = "";
    public String otpId = "";
    /**
     * Filled from the session in onCreate; used for the masked hint and for reloading the wallet
     * after success.
     */
    public String phoneNumber = "";
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Latest value of the PIN field, overwritten on each complete entry.
     */
    public String enteredPin = "";

    public CreateTransactionResponse createTransactionResponse;
    public ConfirmDialog infoDialog;
    /**
     * Pipe-joined device string built in onCreate and sent with the debit request.
     */
    public String deviceInfo = "";
    public String sessionId = "";
    /**
     * Gift card sum from the arguments, defaulting to 0, passed on to the success screen.
     */
    public int giftCardAmount = 0;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View rootView = lf.inflate(R.layout.signup_fragment_input_otp, container,
                false);
        progressDialog = new LoadingDialog(getActivity());
        ImageView backImg = (ImageView) rootView.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // All arguments are read in one try, so an exception on any read (such as a null argument
        // bundle) is only logged, and the fields not yet read keep their current values. A missing
        // key yields null rather than an exception, so topupSuccess can become null here.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");

            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

            giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilder("====ex = "), TAG, Log.DEBUG);
        }
        // Shows only the characters from index 6 onward, after six asterisks. For example,
        // 0912345678 gives ******5678, a 6-character number gives just ******, and 5 or fewer
        // characters keep the plain mask.
        String maskPhone = "******";
        if (phoneNumber.length() > 5) {
            maskPhone = "******" + phoneNumber.substring(6, phoneNumber.length());
        }
        TextView tvOtpDes = (TextView) rootView.findViewById(R.id.tvOtpDes);
        tvOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "" + "  " + maskPhone);

        // Shared error dialog that onPostExecute reuses for every failure message; its OK button
        // runs the empty OkDialogListener through DialogButtonListener.
        loadingDialog = new MessageDialog(getContext());
        loadingDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback ok = new OkDialogListener();
        loadingDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(loadingDialog, ok));
        loadingDialog.setButtonText(getString(R.string.dialog_ok_button));

        pinEntry = (PinEntryEditText) rootView
                .findViewById(R.id.txt_pin_entry1);

        // Digits only, capped at six characters.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        // Built as 17#, then the order number and amount with nothing between them, then #, then
        // the transaction id. For example, order A1, amount 500 and id T9 give 17#A1500#T9. Both
        // responses must be present in the arguments.
        transactionContent = "17#" + urlRedirectResponse.getOrderNumber() + urlRedirectResponse.getTransAmount() + "#" + createTransactionResponse.getTransactionId();
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");

                    enteredPin = str.toString();

                    // Without a network no request is sent; a dialog explains why, but only while
                    // the activity is still alive.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        progressDialog.show();
                        // Arguments in order: OTP id, merchant order id, entered OTP, transaction
                        // content, an empty string, session token and device string. sessionId and
                        // deviceInfo were set in onCreate, which the fragment lifecycle runs
                        // before onCreateView.
                        CoreAppDebitRequestWithOtp requestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), enteredPin, transactionContent, "", sessionId, deviceInfo);
                        // A fresh task each time, since an AsyncTask instance can only be executed
                        // once.
                        checkTask = new CheckTransactionTask(requestWithOtp);
                        checkTask.execute();
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        if (Utility.isActivityAlive(getActivity())) {
                            MessageDialog networkDialog = new MessageDialog(getContext());
                            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessage(getString(R.string.str_network));
                            ActionCallback ok = new NetworkDialogListener();
                            networkDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, ok));
                            networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        } else {
                            PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        // This local dialog shadows the field until it is stored below. It is not cancelable, so
        // the user must choose skip or contact; onPostExecute shows it for a pending transaction.
        ConfirmDialog infoDialog = new ConfirmDialog(getActivity());
        infoDialog.setCancelable(false);
        infoDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (infoDialog.cancelButton != null) {
            infoDialog.cancelButton.setText("Bỏ qua");
        }
        if (infoDialog.confirmButton != null) {
            infoDialog.confirmButton.setText("Liên hệ");
            infoDialog.confirmButton.setVisibility(View.VISIBLE);
        }
        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                // Skip returns to the home screen as a new task, clearing the existing back stack.
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        infoDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(infoDialog, action));
        ActionCallback actionCall = new ActionCallback() {
            @Override
            public void onAction() {
                // The intent gets a tel: URI and is started; with ACTION_DIAL the dialer opens
                // with the number rather than placing the call.
                Intent ActionDial = PaymentHelper.createIntent(progressDialog, Intent.ACTION_DIAL);
                ActionDial.setData(Uri.parse("tel:18000000"));
                startActivity(ActionDial);
            }
        };
        infoDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(infoDialog, actionCall));
        // Stored so onPostExecute can show it for error code 98.
        this.infoDialog = infoDialog;

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the phone, token and device string are ready when the PIN
        // listener builds a request.
        dataManager = SessionManager.getInstance(getActivity());
        phoneNumber = dataManager.getPhone();
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        // Seven pipe-separated fields: the UUID twice, the build serial, the Android release, the
        // Wi-Fi MAC address, a literal 1, and the UUID again.
        StringBuilder sb = new StringBuilder();
        sb.append(Utility.getUuid(getActivity()));
        sb.append("|");
        sb.append(Utility.getUuid(getActivity()));
        sb.append("|");
        sb.append(Build.SERIAL);
        sb.append("|");
        sb.append(Build.VERSION.RELEASE);
        sb.append("|");
        sb.append(info.getMacAddress());
        sb.append("|");
        sb.append("1");
        sb.append("|");
        sb.append(Utility.getUuid(getActivity()));
        deviceInfo = sb.toString();

        sessionId = dataManager.getToken();
    }

    /**
     * Sends one debit request and routes the result; no execute arguments are used and no progress
     * is published.
     */
    public class CheckTransactionTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
        /**
         * Exposes the enclosing fragment so PaymentResultCallback can read its fields and start
         * activities.
         */
        public final OtpInputFragment outer = OtpInputFragment.this;
        public CoreAppDebitRequestWithOtp debitRequest;
        public CheckTransactionTask(CoreAppDebitRequestWithOtp debitRequest) {
            this.debitRequest = debitRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... args) {
            WalletService service = new WalletService();
            return service.coreAppDebitDiscountWithOtp(debitRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 data) {
            // Runs on the main thread; the progress dialog is dismissed first, whichever branch
            // follows.
            progressDialog.dismiss();
            // Default message, used when the response or its error code is null, or when the code
            // has no entry in ApiConstants.mainMessages.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (data != null && data.getErrorCode() != null) {
                // Code 00 is success: the wallet is reloaded for the session phone and
                // PaymentResultCallback opens the success screen. A failure to start that load is
                // only logged.
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionErrorCode(data, PaymentHelper.newBuilder("data = "), TAG, Log.DEBUG);
                    try {
                        new WalletLoadTask(phoneNumber, true, getActivity(), new PaymentResultCallback(this)).execute();
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilder("exception = "), TAG, Log.DEBUG);
                    }
                } else if (data.getErrorCode().equalsIgnoreCase("98")){
                    infoDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    infoDialog.show();
                    return;
                } else {
                    // Any other code uses its mapped text when present; a code absent from the map
                    // shows the default message.
                    if (ApiConstants.mainMessages.get(data.getErrorCode()) != null) {
                        message = ApiConstants.mainMessages.get(data.getErrorCode());
                    }
                    loadingDialog.setMessage(message);
                    loadingDialog.show();
                }
            } else {
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
        }
    }

}
