/*
 * Screen that takes a six-digit one-time code for a phone number, confirms it with the server and
 * completes login. onCreateView reads the number, otpId and session flag from the arguments and
 * starts a 30-second countdown that gates the resend label. It also wires the pin field so that a
 * full code calls WalletUserController.confirmOtp, with this fragment as listener. The controller
 * answers through onSuccess or onError. Success saves the wallet session, may register the device
 * for push messages through SaveWalletTask, and then either finishes the activity or opens home.
 * Failures add to failedAttempts and share one MessageDialog, whose OK behaviour depends on
 * wrongOtpState.
 */
package app.login;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.NotificationApi;

/**
 * Serves as the controller's response listener and as the click listener of the resend label.
 */
public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {

    public PinEntryEditText pinEntry;
    public TextView errorText;
    public TextView resendText;
    public WalletUserController otpRequester;
    /**
     * Counts failed confirmations; onCreateView resets it to 0, and the second failure opens the
     * limit dialog.
     */
    public int failedAttempts;
    /**
     * Defaults to empty so the masking step can read its length when no arguments are given.
     */
    public String phoneNumber = "";

    public String otpId = "";
    /**
     * Holds the last code entered, which is sent unchanged to confirmOtp.
     */
    public String otpCode;
    public SessionManager walletManager;
    public MessageDialog alertDialog;
    public CountDownTimer countDownTimer;
    /**
     * Selects what the alert's OK button does: -1 before any alert, 0 after a no-network alert, 1
     * after the attempt-limit alert; only 1 navigates back.
     */
    public int wrongOtpState = -1;
    public WalletPrefs prefsStore;
    /**
     * When true, a successful confirmation returns RESULT_OK to the calling activity and finishes
     * it instead of opening home.
     */
    public boolean sessionTimeOut;

    public static final String TAG = OtpInputFragment.class.getName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        ImageView backImg = (ImageView) v.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        prefsStore = new WalletPrefs(getActivity());
        walletManager = SessionManager.getInstance(getActivity());
        // Reset on every view creation, so the two-failure limit counts from the moment this
        // screen is shown.
        failedAttempts = 0;
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            otpId = getArguments().getString("otpId");
            sessionTimeOut = getArguments().getBoolean("sessionTimeOut");
        }
        // Masks the number for display by turning the first six characters into asterisks and
        // keeping the rest, so 0912345678 becomes ******5678; a number of five characters or fewer
        // shows only the asterisks.
        String phone = "******";
        if (phoneNumber.length() > 5) {
            phone = "******" + phoneNumber.substring(6, phoneNumber.length());
        }
        ((TextView) v.findViewById(R.id.tvOtpDes)).setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phone);

        // Replaces the listener set above, so going back also cancels the countdown; an exception
        // from the cancel is caught and ignored, so leaving still happens.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                try {
                    countDownTimer.cancel();
                } catch (Exception e) {
                }
            }
        });

        errorText = (TextView) v.findViewById(R.id.invalid_phone_error);
        resendText = (TextView) v.findViewById(R.id.tvResendOtp);
        resendText.setOnClickListener(this);
        // Starts unclickable; the countdown's onFinish enables it.
        resendText.setClickable(false);

        // Runs for 30 seconds with a tick each second; each tick rewrites the label with the whole
        // seconds left, so 29400 ms shows (29s).
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after the fragment is detached, when getResources would throw,
                // so such ticks are dropped.
                if (!isAdded()) {
                    return;
                }
                // Android N and later take the mode flag; older versions have only the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)"));
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                // Once the countdown ends, the label becomes tappable and shows the resend-again
                // text.
                resendText.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));
                }
                try {
                    countDownTimer.cancel();
                } catch (Exception e) {
                }
            }
        };
        countDownTimer.start();

        pinEntry = (PinEntryEditText) v.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);

        otpRequester = new WalletUserController(getActivity());

        // Answers to confirmOtp arrive in this fragment's onSuccess or onError.
        otpRequester.listener = this;

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.focus();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                    otpCode = str.toString();

                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        //send otp code to server
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        // Sends the number, the otpId from the arguments and the entered code to
                        // the change-device validation endpoint; the progress dialog stays up
                        // until a callback hides it.
                        otpRequester.confirmOtp(phoneNumber, otpId, otpCode, Endpoint.validateOtpForChangeDevice);

                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        //show alert dialog
                        if (Utility.isActivityAlive(getActivity())) {
                            // State 0 keeps the alert's OK button from navigating back after the
                            // network message.
                            wrongOtpState = 0;
                            alertDialog.setMessage(getResources().getString(R.string.str_network));
                            alertDialog.show();
                        } else {
                            PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                        }
                    }
                }

            });

        }
        //alertDialog
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The OK callback reads wrongOtpState at click time, so this one dialog serves both the
        // network message and the attempt-limit message.
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Only state 1 leaves the screen; states -1 and 0 trigger nothing here.
                        if (wrongOtpState != 0 && wrongOtpState == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                }));
        dialog.setOkButtonText(getString(R.string.dialog_ok_button));
        alertDialog = dialog;
        return v;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        PaymentLogger.debug(TAG, Log.DEBUG, " - response = " + response.data);
        // A callback can arrive after the fragment is removed; this check keeps the activity calls
        // below from running in that case.
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);

        try {
            // Hiding the keyboard is best effort; any exception it throws is ignored.
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        // Only error code 00 is handled further; any other code just hides the progress dialog and
        // the keyboard.
        if (response.errorCode.equals("00")) {
            //confirm OTP success
            Gson parser = new Gson();
            if (response.data != null) {
                // The payload is turned back into text and parsed with Gson into WalletInfor. The
                // wallet user inside may be null, and saveLoginInfo is called with it either way,
                // reusing the stored password.
                WalletInfor info = parser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser user = info.getWalletUser();
                if (user != null) {
                    walletManager.setVerifyIdNumber(user.getVerifyIdNumber());
                }
                walletManager.saveLoginInfo(user, info, response.tokenRefresh, walletManager.getPassword());
            }


            //send first registration
            if (phoneNumber != null) {
                // Registration runs when a push token exists and one of three holds: no number was
                // registered yet, the registered number differs ignoring case, or the update flag
                // is not set.
                if (prefsStore.getFirebaseMsisdn() != null) {
                    if (!prefsStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) || !prefsStore.isUpdateFirebase()) {
                        if (!TextUtils.isEmpty(prefsStore.getFirebaseToken())) {
                            new SaveWalletTask(phoneNumber, prefsStore.getFirebaseToken()).execute();
                        }
                    }
                } else if (!TextUtils.isEmpty(prefsStore.getFirebaseToken())) {
                    SaveWalletTask registerDevice = new SaveWalletTask(phoneNumber, prefsStore.getFirebaseToken());
                    registerDevice.execute();
                }

            }

            // A session-timeout login hands control back to the activity that started this screen;
            // a fresh login goes to the home screen.
            if (sessionTimeOut) {
                walletManager.setLoggedIn(true);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                AppUtils.launchHome(getActivity());
            }
        }
    }


    /**
     * Registers the device in the background. onPostExecute stores the msisdn and token and sets
     * the update flag unless the registration failed (null result).
     */
    public class SaveWalletTask extends AsyncTask<String, String, NotificationResult> {

        /**
         * Kept in fields so that onPostExecute saves the same number and token that were sent.
         */
        public final String msisdn;
        public final String token;

        public SaveWalletTask(String msisdn, String token) {
            this.msisdn = msisdn;
            this.token = token;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public NotificationResult doInBackground(String... params) {
            // Runs off the main thread; the params array is ignored and the constructor values are
            // used instead.
            return new NotificationApi().registerDevice(msisdn, token);
        }

        /**
         * Runs on the main thread once doInBackground returns.
         */
        @Override
        public void onPostExecute(NotificationResult result) {
            if (result == null) {
                return;
            }
            prefsStore.saveFirebase(msisdn, token);
            prefsStore.setUpdateFirebase();
        }

        @Override
        public void onCancelled() {

        }
    }


    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType,
                        ApiResponse response) {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        // Every error counts as a failed attempt, including one that carries no response.
        failedAttempts = failedAttempts + 1;
        errorText.setVisibility(View.VISIBLE);
        // Without a response, the error text keeps whatever it showed before.
        if (response != null) {
            errorText.setText(response.errorDescription);
            Log.d(TAG, "errorCode = " + response.errorCode);
        }
        // Posted through the pin view, so the error hides 5000 ms later on the main thread.
        pinEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
            }
        }, 5000);
        // The test is an exact match, so the limit dialog appears on the second failure only and a
        // third failure just shows the error text again; state 1 makes the dialog's OK button go
        // back.
        if (failedAttempts == 2) {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            wrongOtpState = 1;

            alertDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
            alertDialog.show();
        }
    }

}
