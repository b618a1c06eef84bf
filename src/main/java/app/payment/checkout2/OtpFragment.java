/*
 * Hosts the OTP step of a wallet payment: the user types the code into a six-character numeric pin
 * field, and it is submitted as a debit request whose result picks a dialog or result screen.
 * onCreate fills the phone, session token and a device string; onCreateView, which the lifecycle
 * runs afterwards, builds two reusable dialogs, unpacks payment context from the arguments by
 * paymentType and wires the pin field. PVI payments are submitted through the inner
 * DebitAsyncTask, every other type through DebitWithOtpTask. onError and onSuccess answer
 * controller requests, either showing a network-error dialog or saving refreshed wallet login data
 * and returning home.
 */
package app.payment.checkout2;

import app.ui.dialog.DialogUtils;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import app.payment.checkout.DebitWithOtpTask;
import app.payment.checkout.WalletLoadTask;
import app.wallet.api.ApiPath;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import wallet.api.WalletService;
import app.signup.dialog.NetworkErrorDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;


import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OtpFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {
    /**
     * Numeric pin field; the entered listener set in onCreateView starts the debit submission.
     */
    public PinEntryEditText pinEntry;
    /**
     * Network-error dialog created by onError when there is no connection; onSuccess dismisses it
     * if it is still showing.
     */
    public NetworkErrorDialogFragment loadingDialog;
    /**
     * Filled from the session in onCreate only for logged-in users; if it stays empty, the OTP
     * hint shows just the asterisk mask.
     */
    public String phoneNumber = "";
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Counts onError calls that arrived while the network was available; reset to zero each time
     * the view is created.
     */
    public int retryCount;
    public LoadingDialog progressDialog = null;
    public SessionManager session = SessionManager.getInstance(getActivity());
    public String paymentType = "";
    public String historyDetail = "";
    public String provinceId = "";
    public String serviceType = "";
    public CreateTransactionResponse transactionResponse;
    /**
     * Shared inquiry result for ELECTRIC, ELECTRIC_V2, WATER and MYTVSELTCARE; for WATER it holds
     * the argument stored under the water inquiry key.
     */
    public InquirePartnerElectricResponse electricResponse;
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public WaterCompany waterCompany;

    /**
     * Copied in onCreate for logged-in users and passed into both debit request constructions.
     */
    public String sessionToken = "";
    /**
     * Last code delivered by the pin field, read when the debit request is built.
     */
    public String enteredPin;
    /**
     * Pipe-joined device identity built in onCreate; empty until then.
     */
    public String deviceInfo = "";
    /**
     * Reusable alert whose positive action is swapped per outcome before it is shown; it starts
     * with the empty action set in onCreateView.
     */
    public MessageDialog alertDialog;
    /**
     * Dialog with a skip button and a contact button, shown for code 98 on the non-PVI path.
     */
    public ConfirmDialog confirmDialog;

    /**
     * OTP identifier from the arguments, passed as the first value of every debit request.
     */
    public String otpId = "";
    public int sumAmountGiftCard = 0;
    /**
     * Copied from phoneNumber in onCreateView; feeds the masked hint and is the phone passed to
     * the wallet reload after a PVI payment.
     */
    public String maskedPhone = "";
    public String trainSearchData = "";
    public QrContent qrContent;
    public CheckQrCodeRequest qrRequest;
    public CheckQrCodeHccResponse qrCodeResponse;
    public DallenorData dallenorData;

    public static final String TAG = OtpFragment.class.getName();

    /**
     * Builds the OTP screen: the dialogs are prepared first because the pin listener and the async
     * callbacks reuse them, then arguments are read, the masked phone is shown and the pin field
     * is wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        progressDialog = new LoadingDialog(getActivity());

        // Default alert: titled, with an OK button whose action does nothing until a later outcome
        // replaces it.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        EmptyConfirmListener listener = new EmptyConfirmListener();
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, listener));
        messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
        alertDialog = messageDialog;

        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button cancelButton = dialog.cancelButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        Button positiveButton = dialog.positiveButton;
        if (positiveButton != null) {
            positiveButton.setText("Liên hệ");
            dialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Skip: dismiss progress, then open home in a new task with the old one cleared, so back
        // cannot return to the payment screens.
        ActionCallback skipAction = new ActionCallback() {
            @Override
            public void onConfirm() {
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        dialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(dialog, skipAction));
        // Contact: dismiss progress and open the dialer with a fixed number filled in; the DIAL
        // action does not place the call itself.
        ActionCallback contactAction = new ActionCallback() {
            @Override
            public void onConfirm() {
                progressDialog.dismiss();
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog, contactAction));
        confirmDialog = dialog;

        ImageView backImg = ((ImageView) view.findViewById(R.id.backImg));
        // The back arrow forwards to the activity's own back handling.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtpFragment.this.getActivity().onBackPressed();
            }
        });
        retryCount = 0;
        // Any exception while unpacking, such as missing arguments, a null paymentType or a failed
        // cast, is caught and logged; fields not yet read keep their defaults, so later code can
        // meet empty strings or nulls.
        try {
            Bundle bundle = this.getArguments();
            bundle.getString("supplierValue");
            topupSuccess = (TopupSuccess) this.getArguments().getSerializable("topupSuccess");
            // Read here, after onCreate has already filled phoneNumber for logged-in users.
            maskedPhone = phoneNumber;
            paymentType = this.getArguments().getString("paymentType");
            otpId = this.getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) this.getArguments().getSerializable("createTransactionResponse");
            sumAmountGiftCard = this.getArguments().getInt("sumAmountGiftCard", 0);
            // Each paymentType branch reads only the keys that type needs; the comparisons ignore
            // case, so "water" matches the WATER branch.
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = this.getArguments().getString("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                electricResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                electricResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER keeps its inquiry in electricResponse as well, next to the water company.
                electricResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) this.getArguments().getSerializable("waterCompany");
            }
            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                provinceId = this.getArguments().getString("provinceId");
                this.serviceType = this.getArguments().getString("serviceType");
                inquireResponse = (InquireResponse) this.getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) this.getArguments().getSerializable("inquirePartnerResponse");
            }
            if (this.paymentType.equalsIgnoreCase("QRCODE")) {
                qrRequest = (CheckQrCodeRequest) this.getArguments().getSerializable("checkQrRequest");
                qrCodeResponse = (CheckQrCodeHccResponse) this.getArguments().getSerializable("checkQrCodeResponse");
                qrContent = (QrContent) this.getArguments().getSerializable("qrContent");
            }

            if (this.paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) this.getArguments().getSerializable("dallenor");
            }
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                qrContent = (QrContent) this.getArguments().getSerializable("qrContent");
                electricResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerElectricResponse");
            }

            if (paymentType.equalsIgnoreCase("VIMO")) {
                trainSearchData = this.getArguments().getString("dataSeachTrain");
                historyDetail = this.getArguments().getString("historyDetail");
            }
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Shows six asterisks followed by everything after the sixth character, so "0123456789"
        // becomes "******6789"; a phone of five characters or fewer shows only the asterisks.
        String mask = "******";
        if (maskedPhone.length() > 5) {
            mask += maskedPhone.substring(6, maskedPhone.length());
        }
        ((TextView) view.findViewById(R.id.tvOtpDes)).setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + mask);
        // Registers the same back action again; the later listener replaces the earlier one.
        ImageView backImgAgain = ((ImageView) view.findViewById(R.id.backImg));
        backImgAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtpFragment.this.getActivity().onBackPressed();
            }
        });
        // Digits only, at most six characters; animation is turned off and the field is cleared
        // before the listener is attached.
        this.pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        this.pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }
        if (this.pinEntry != null) {
            this.pinEntry.setAnimateText(false);
            this.pinEntry.clear();
            this.pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(OtpFragment.TAG, Log.DEBUG, " onPinEntered");
                    // Stored first, because both submission paths build their request from this
                    // field.
                    enteredPin = str.toString();
                    // Without a connection neither submission path runs, and the else branch shows
                    // a dialog instead.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        // Only PVI shows the progress dialog and uses the inner task, whose
                        // onPostExecute dismisses it; the return skips the generic path.
                        if (paymentType.equalsIgnoreCase("PVI")) {
                            progressDialog.show();
                            CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), enteredPin, "", "", sessionToken, deviceInfo);
                            new DebitAsyncTask(request).execute(new String[0]);
                            return;
                        }
                        try {
                            // Same request shape as the PVI path; an exception while building or
                            // starting the task ends in the empty catch below, so no dialog
                            // appears.
                            CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), enteredPin, "", "", sessionToken, deviceInfo);
                            new DebitWithOtpTask(request, getActivity(), new DebitWithOtpTask.DebitCallback() {
                                @Override
                                public void onResult(final CheckTransactionStatusResponseV2 checkTransactionStatusResponse) {
                                    try {
                                        if (checkTransactionStatusResponse != null) {
                                            // Code 98: hide the keyboard and show confirmDialog
                                            // with a fixed message; the return skips the shared
                                            // alertDialog.show() at the end.
                                            if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("98")) {
                                                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                                                confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                confirmDialog.show();
                                                return;
                                            }
                                            // Code 05: the message is looked up in mainMessages,
                                            // with a fixed fallback text when there is no entry,
                                            // and OK does nothing, so the user stays on the OTP
                                            // screen; the keyboard is not hidden here.
                                            if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("05")) {
                                                alertDialog.setMessage(ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()));
                                                SilentConfirmListener listener = new SilentConfirmListener();
                                                alertDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, listener));
                                            } else {
                                                Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                                                alertDialog.setMessage(ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(checkTransactionStatusResponse.getErrorCode()));
                                                ActionCallback backAction = new ActionCallback() {
                                                    @Override
                                                    public void onConfirm() {
                                                        OtpFragment.this.getActivity().onBackPressed();
                                                    }
                                                };
                                                alertDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, backAction));
                                            }
                                        } else {
                                            // A null result gets the fixed fallback text and the
                                            // same back action.
                                            Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                                            alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                            ActionCallback backAction = new ActionCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    OtpFragment.this.getActivity().onBackPressed();
                                                }
                                            };
                                            alertDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, backAction));
                                        }
                                        // The 05, other-code and null branches all reach this
                                        // single show.
                                        alertDialog.show();
                                    } catch (Exception e) {
                                        Utility.hideKeyboard(OtpFragment.this.getActivity(), OtpFragment.this.getActivity().getCurrentFocus());
                                        alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                        ActionCallback backAction = new ActionCallback() {
                                            @Override
                                            public void onConfirm() {
                                                OtpFragment.this.getActivity().onBackPressed();
                                            }
                                        };
                                        alertDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, backAction));
                                        alertDialog.show();
                                    }
                                }
                            }).execute(new String[0]);

                        } catch (Exception e) {
                        }
                    } else {
                        // Offline: log, then show a new dialog only if the activity is still
                        // alive, otherwise only log.
                        PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Network is not available");

                        if (Utility.isActivityAlive(OtpFragment.this.getActivity())) {
                            // A separate dialog, so its fixed empty action leaves the shared
                            // alertDialog's current action untouched.
                            MessageDialog networkDialog = new MessageDialog(OtpFragment.this.getContext());
                            networkDialog.setTitle(OtpFragment.this.getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessage(OtpFragment.this.getString(R.string.str_network));
                            NoopConfirmListener listener = new NoopConfirmListener();
                            networkDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, listener));
                            networkDialog.setPositiveButtonText(OtpFragment.this.getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        } else {
                            PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "Activity is not valid.");
                        }

                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs before onCreateView, so phoneNumber, sessionToken and deviceInfo are ready when the
     * view and the pin listener use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-out users keep an empty phone and token.
        if (session.isLoggedIn()) {
            phoneNumber = session.getPhone();
            session.getAvailableBalance2();
            sessionToken = session.getToken();
        }
        // Reads the MAC of the current Wi-Fi connection for the device string.
        WifiInfo infor = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String macAddress = infor.getMacAddress();
        // Seven pipe-separated fields in a fixed order, uuid|uuid|serial|release|mac|1|uuid, for
        // example "U|U|S|11|M|1|U"; anything that parses this string depends on that order.
        StringBuilder sb = new StringBuilder();
        sb.append(Utility.getUuid(getActivity()));
        sb.append("|");
        sb.append(Utility.getUuid(getActivity()));
        sb.append("|");
        sb.append(Build.SERIAL);
        sb.append("|");
        sb.append(Build.VERSION.RELEASE);
        sb.append("|");
        sb.append(macAddress);
        sb.append("|1|");
        sb.append(Utility.getUuid(getActivity()));
        deviceInfo = sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs only when the host is a BaseActivity; any other host is skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(OtpFragment.class.getSimpleName());
        }
    }

    /**
     * Error callback from controller requests: nothing is shown while a connection exists; without
     * one, a non-cancelable network-error dialog appears unless the activity is finishing or no
     * longer alive, in which case the event is only logged.
     */
    @Override
    public void onError(int resultId, BaseController.ErrorType errorType, ApiResponse errorResponse) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            retryCount++;
            // While the network is up, only the retry count is recorded
            return;
        }
        if (!getActivity().isFinishing()) {
            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");

            if (Utility.isActivityAlive(getActivity())) {
                // Stored in loadingDialog so that onSuccess can dismiss it; the listener class
                // declares no members of its own.
                this.loadingDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0, new NetworkErrorListener());
                this.loadingDialog.setCancelable(false);
                DialogUtils.showDialog(getActivity(), this.loadingDialog);
                return;
            }
            PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
        }
    }

    /**
     * PVI submission: the wallet call runs in doInBackground off the main thread, and
     * onPostExecute handles the result on the main thread.
     */
    public class DebitAsyncTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        public final OtpFragment fragment = OtpFragment.this;
        public CoreAppDebitRequestWithOtp request;

        public DebitAsyncTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            request = coreAppDebitRequestWithOtp;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // Blocking network call; its result, which may be null, is passed to onPostExecute.
            return new WalletService().coreAppDebitDiscountWithOtp(request);
        }

        @Override
        public void onPostExecute(final CheckTransactionStatusResponseV2 checkTransactionStatusResponse) {
            // Nothing is handled once the screen is gone. Otherwise dismissed before any branch so
            // that every outcome clears the progress dialog.
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            // Null response or null code: fixed text with alertDialog's current action, which on
            // the PVI path is still the empty one from onCreateView, so the user stays on the
            // screen.
            if (checkTransactionStatusResponse == null || checkTransactionStatusResponse.getErrorCode() == null) {
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alertDialog.show();
                return;
            }
            // Code 00: hide the keyboard, then reload the wallet for maskedPhone, and
            // PviPaymentCallback receives the result.
            if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(OtpFragment.this.pinEntry.getWindowToken(), 0);
                } catch (Exception e) {
                }
                PaymentLogger.debug(OtpFragment.TAG, Log.DEBUG, "data = " + checkTransactionStatusResponse.getResponseData());
                try {
                    // The response data is parsed first, so malformed data throws, is logged and
                    // skips the wallet reload.
                    DebitObject debitObj = new Gson().fromJson(checkTransactionStatusResponse.getResponseData(), DebitObject.class);
                    new WalletLoadTask(OtpFragment.this.maskedPhone, true, OtpFragment.this.getActivity(), new PviPaymentCallback(this)).execute(new String[0]);
                    return;
                } catch (Exception e) {
                    PaymentLogger.log(OtpFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    return;
                }
            } else if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("98")) {
                Intent intent = new Intent(OtpFragment.this.getActivity(), PVIActivity.class);
                intent.putExtra("CALL_FROM_PAYMENT", true);
                intent.putExtra("IS_SUCCESS", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OtpFragment.this.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(OtpFragment.this.getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("isSuccess", false);
                intent.putExtra("errorCode", checkTransactionStatusResponse.getErrorCode());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OtpFragment.this.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Success callback from controller requests: hides the keyboard and closes any network-error
     * dialog, then on code 00 refreshes the stored login data and goes home; other codes stop
     * after the first two steps.
     */
    @Override
    public void onSuccess(int i, ApiPath apiPath, ApiResponse apiResponse) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PaymentLogger.debug(TAG, Log.DEBUG, " - response = " + apiResponse.data);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (apiResponse.errorCode.equals("00")) {
            Gson jsonParser = new Gson();
            JSONObject data = apiResponse.data;
            if (data != null) {
                // Login info is saved only when the parsed WalletInfor carries a wallet user,
                // using the response's refreshed token and the password already stored in the
                // session.
                WalletInfor walletInfor = jsonParser.fromJson(data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    session.saveLoginInfo(walletUser, walletInfor, apiResponse.tokenRefresh, session.getPassword());
                }
            }
            // Code 00 always navigates home, even when the data is null or has no wallet user.
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

}
