/*
 * Shows a fingerprint prompt as a DialogFragment, then logs in again with the phone and password
 * already held in SessionManager. onCreateView builds the view, starts the fingerprint scan when
 * Utility allows it, and wires the password-fallback and quit links; stopAuth cancels any pending
 * scan. When the fingerprint handler reports success, onAuthSuccess installs a response listener
 * on a new WalletUserController and calls login. A success stores the wallet data and may register
 * the device for push messages through NotificationAsyncTask, while errors lead to the OTP screen
 * or to the unavailable or error callbacks. callback may be null; requestCode is handed back
 * through the callbacks and used when starting the OTP screen.
 */
package app.ui.dialog;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ui.FingerprintAuthHandler;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.wallet.api.ApiPath;
import wallet.api.NotificationApi;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;
import androidx.fragment.app.DialogFragment;

/**
 * Handle UI & Authentication with FingerPrint
 */
public class FingerprintLoginDialog extends DialogFragment implements FingerprintAuthHandler.AuthSuccessListener {
    public static final String TAG = FingerprintLoginDialog.class.getSimpleName();
    public ImageView iconView;
    public TextView statusView;
    public View rootView;
    /**
     * Its cancellationSignal is the handle stopAuth uses to end a running scan.
     */
    public FingerprintAuthHandler fingerprintAuth;
    public FingerprintLoginCallback callback;
    public WalletUserController apiClient;
    public SessionManager walletStore;
    /**
     * Holds the push token and the phone number it was last registered for; both decide whether a
     * login triggers a new registration.
     */
    public WalletPrefs settingsStore;
    /**
     * Passed back through onUsePassword and onAuthComplete, and used as the request code when
     * starting the OTP activity.
     */
    public int requestCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_uiv3_login_touchid, container, false);

        iconView = rootView.findViewById(R.id.fingerPrintIcon);
        statusView = rootView.findViewById(R.id.fingerPrintStatus);

        walletStore = SessionManager.getInstance(getContext());
        settingsStore = new WalletPrefs(getActivity());


        FingerprintManager fingerprintManager =
                (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);

        fingerprintAuth = new FingerprintAuthHandler(fingerprintManager, iconView, statusView, this);
        // The scan starts only when Utility.canUseFingerprintLogin approves. Otherwise the dialog
        // still shows with no scan running, and the user can still pick the password or quit
        // links.
        if (Utility.canUseFingerprintLogin(getActivity(), (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE), fingerprintAuth)) {
            fingerprintAuth.startAuth(getActivity());
        }

        View tvPassword = rootView.findViewById(R.id.tvPassword);
        tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan is cancelled before dismissing so it does not keep running once the
                // dialog is gone.
                stopAuth();
                dismiss();
                if (callback != null) {
                    callback.onUsePassword(requestCode);
                }
            }
        });

        View tvQuit = rootView.findViewById(R.id.tvQuit);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAuth();
                FingerprintLoginDialog.this.dismiss();
            }
        });


        // The transparent window background leaves only the inflated layout's own shape visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return rootView;
    }

    private void stopAuth() {
        // Nulling the signal after cancelling means repeated calls, from a link and then from
        // onAuthSuccess, do nothing the second time.
        if (fingerprintAuth != null && fingerprintAuth.cancellationSignal != null) {
            fingerprintAuth.cancellationSignal.cancel();
            fingerprintAuth.cancellationSignal = null;
        }
    }

    @Override
    public void onAuthSuccess() {
        // The dialog is closed here only if it is still visible, but the login below always runs.
        if (isVisible()) {
            dismissAllowingStateLoss();
            stopAuth();
        }

        apiClient = new WalletUserController(getActivity());
        // The listener is assigned before login is called further down, so every response reaches
        // this handler.
        apiClient.listener = new BaseController.ResponseListener() {
            @Override
            public void onSuccess(int type, ApiPath path, ApiResponse response) {
                if (apiClient.getContext() != null)
                    ((BaseActivity) apiClient.getContext()).showProgressDialog(false);
                // A null response only hides the progress; no dismiss or callback follows.
                if (response != null) {
                    PaymentLogger.log(TAG, Log.DEBUG, " - response = " + response.data);

                    // Only "00" parses and saves the wallet data, together with the new refresh
                    // token and the stored password. Other codes skip saving but still reach the
                    // push check and onAuthComplete below.
                    if (response.errorCode.equals("00")) {
                        Gson parser = new Gson();
                        if (response.data != null) {
                            WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                            WalletUser walletUser = walletInfor.getWalletUser();
                            if (walletUser != null) {
                                walletStore.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, walletStore.getPassword());
                                PaymentLogger.log(TAG, Log.DEBUG, "------" + walletInfor.getWallet().getId());
                            }
                        }
                    }
                    // Example of the push check: if the stored number differs from the current
                    // phone, or matches but isUpdateFirebase is false, the device registers again.
                    // If both match and it is flagged as updated, nothing is sent. With no stored
                    // number, it registers whenever a token exists.
                    String phoneNumber = walletStore.getPhone();
                    if (phoneNumber != null && !phoneNumber.equals("")) {
                        if (settingsStore.getFirebaseMsisdn() != null) {
                            //setting firebaseMis not current
                            if (!settingsStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) ||
                                    !settingsStore.isUpdateFirebase()) {
                                // Without a push token nothing is sent and nothing is recorded.
                                if (!TextUtils.isEmpty(settingsStore.getFirebaseToken())) {
                                    notificationTask = new NotificationAsyncTask(phoneNumber, settingsStore.getFirebaseToken());
                                    notificationTask.execute();
                                }
                            }
                        } else if (!TextUtils.isEmpty(settingsStore.getFirebaseToken())) {
                            notificationTask = new NotificationAsyncTask(phoneNumber, settingsStore.getFirebaseToken());
                            notificationTask.execute();
                        }
                    }


                    dismiss();
                    if (callback != null) {
                        // hasToLoadAccountInfo is always false from this path.
                        callback.onAuthComplete(false, requestCode);
                    }
                }
            }

            @Override
            public void onError(int type, BaseController.ErrorType error, ApiResponse response) {
                if (apiClient.getContext() != null)
                    ((BaseActivity) apiClient.getContext()).showProgressDialog(false);

                // The dialog is closed before any error routing, so each branch below runs with it
                // already dismissed.
                dismiss();

                // When offline, the user gets onAuthUnavailable regardless of what the response
                // holds.
                if (!NetworkUtils.isNetworkAvailable(apiClient.getContext())) {
                    if (callback != null) {
                        callback.onAuthUnavailable();
                    }
                } else if (response != null) {
                    if (response.data != null) {
                        PaymentLogger.log(TAG, Log.DEBUG, " - response = " + response.data);
                    }

                    // these codes send the user to OTP confirmation
                    if (response.data != null && (response.errorCode.equals("902") ||
                            response.errorCode.equals("901"))) {

                        // For "901" or "902" with data, the OTP id is taken from the response. If
                        // conversion fails or yields null, the id stays empty and the OTP screen
                        // still opens.
                        String otpId = "";
                        OtpItem item;
                        try {
                            item = apiClient.toOtpItem(response);
                            if (item != null)
                                otpId = item.getOtpId();
                        } catch (Exception e) {
                            PaymentLogger.log(TAG, Log.WARN, e.getMessage());
                        }

                        Intent intent = new Intent(apiClient.getContext(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", walletStore.getPhone());
                        intent.putExtra("otpId", otpId);
                        intent.putExtra("action", "LOGIN_V3");
                        // Starting through the parent fragment, when one exists, delivers the
                        // activity result to that fragment rather than to the host activity.
                        if (getParentFragment() != null)
                            getParentFragment().startActivityForResult(intent, requestCode);
                        else
                            ((BaseActivity) apiClient.getContext()).startActivityForResult(intent, requestCode);
                    } else {
                        // Any other code, or "901"/"902" without data, is passed to onAuthError. A
                        // null response with a network available gets no callback at all.
                        if (callback != null) {
                            callback.onAuthError(response);
                        }
                    }
                }
            }
        };

        // The progress indicator is shown only when a network is available; the error and success
        // handlers hide it again.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            apiClient.login(walletStore.getPhone(), walletStore.getPassword());
        } else {
            // When offline, onAuthUnavailable fires only while the activity is alive; otherwise
            // the event is just logged.
            if (Utility.isActivityAlive(getActivity())) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onAuthUnavailable();
                }
            } else {
                PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
            }
        }
    }

    /**
     * Implemented by the host. onAuthUnavailable means no network, onAuthError carries the failed
     * response, onAuthComplete follows any non-null login response, and onUsePassword comes from
     * the password link.
     */
    public interface FingerprintLoginCallback {
        void onAuthUnavailable();
        void onAuthError(ApiResponse error);
        void onAuthComplete(boolean hasToLoadAccountInfo, int requestCode);
        void onUsePassword(int requestCode);
    }


    /**
     * Registers the phone and push token off the main thread, then records them through the outer
     * fragment's settingsStore so later logins can compare against them.
     */
    public class NotificationAsyncTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phoneNumber, token;

        public NotificationAsyncTask(String phoneNumber, String token) {
            this.phoneNumber = phoneNumber;
            this.token = token;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public NotificationResult doInBackground(String... params) {
            NotificationApi notification = new NotificationApi();
            NotificationResult result = notification.registerDevice(phoneNumber, token);
            return result;
        }

        @Override
        public void onPostExecute(final NotificationResult result) {
            // A null result means the registration failed; nothing is recorded, so the next login
            // tries again. Otherwise the next login compares against these values.
            if (result == null) {
                return;
            }
            settingsStore.saveFirebase(phoneNumber, token);
            settingsStore.setUpdateFirebase();
        }

        @Override
        public void onCancelled() {

        }
    }

    /**
     * Holds only the latest task. Each registration replaces it, and earlier tasks are not
     * cancelled.
     */
    public NotificationAsyncTask notificationTask;
}
