/*
 * Login screen for a returning user: it shows the stored name, phone and avatar, opens the
 * fingerprint dialog at once, and enables login only for a password of at least eight characters.
 * Results of a login request arrive through onSuccess and onError, via the listener set on the
 * WalletUserController in onCreateView. Success saves the session, registers the device for push
 * notifications in a background task when the stored registration is stale, then either finishes
 * with RESULT_OK or opens the home screen. Codes 901 and 902 move to OTP entry, and other errors
 * show their message under the password field. The fingerprintRequested flag, set by the
 * fingerprint button and cleared by typing, decides which password is saved.
 */
package app.login;

import app.ui.dialog.DialogUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.signup.dialog.TouchIdDialogFragment;
import app.common.ui.PaymentLogger;
import app.util.PaymentHelper;
import wallet.api.NotificationApi;

public class FingerprintLoginFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {
    /**
     * Log tag for PaymentLogger calls in this class.
     */
    public static final String TAG = FingerprintLoginFragment.class.getName();
    /**
     * Latest notification registration task; replaced on each successful login that needs a new
     * registration.
     */
    public RegisterNotificationTask registerTask;
    public ImageView loginButton;
    public EditText passwordField;
    public TextView invalidPasswordError;
    public TextView usernameView;
    public TextView phoneNumberView;
    public CircleImageView avatarView;
    public ImageView hidePasswordButton;
    public SessionManager userSession;
    /**
     * Created in onCreateView with this fragment as its listener, so its responses land in
     * onSuccess and onError; onError also uses it to read the OTP item.
     */
    public WalletUserController otpRequestHelper;
    /**
     * Read from the sessionTimeOut argument. When true, a successful login finishes the activity
     * with RESULT_OK instead of opening the home screen, and the flag is forwarded to the OTP
     * fragment.
     */
    public boolean sessionTimedOut;
    public TouchIdDialogFragment fingerprintDialog;
    /**
     * True after the fingerprint button is tapped and false again after any edit of the password
     * field; onSuccess then saves the session's stored password instead of the typed one.
     */
    public boolean fingerprintRequested;
    /**
     * Holds the Firebase phone number, token and update flag; onSuccess compares against them and
     * RegisterNotificationTask writes them.
     */
    public WalletPrefs notificationHelper;
    /**
     * From the isSignup argument, default false; passed to RegisterNotificationTask as
     * confirmOnStart.
     */
    public boolean signupFlow;
    public LinearLayout passwordLayout;
    public boolean passwordChanged;
    /**
     * Receives clicks from the forget-password, login, change-phone, hide-password, register and
     * login-later views wired in onCreateView; the body takes no action for any of them.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_with_finger_tip, container, false);
        boolean phoneNumerIsExisted = false;
        String username = "";
        String phoneNumber = "";
        String avatarUrl = "";
        // Reset on every view creation, so a recreated view starts on the typed-password path.
        fingerprintRequested = false;

        userSession = SessionManager.getInstance(getActivity());

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        phoneNumberView = (TextView) view.findViewById(R.id.phoneNumber);
        usernameView = (TextView) view.findViewById(R.id.username);
        avatarView =  (CircleImageView) view.findViewById(R.id.avatar);


        // Arguments may be absent; phoneNumerIsExisted then stays false, so the args.getString
        // calls below are never reached with null args.
        Bundle args = getArguments();
        if (args != null) {
            phoneNumerIsExisted = args.getBoolean("isPhoneExisted");
            sessionTimedOut = args.getBoolean("sessionTimeOut");
            signupFlow = args.getBoolean("isSignup", false);
        }

        // With isPhoneExisted, the name, avatar and phone come from the arguments; otherwise they
        // come from the saved session.
        if(phoneNumerIsExisted) {
            username = args.getString("name");
            avatarUrl = args.getString("avatarUrl");
            phoneNumber = args.getString("phoneNumber");
        } else {
            username = userSession.getUsername();
            phoneNumber = userSession.getPhone();
            avatarUrl = userSession.getAvatarUrl();
        }

        // A null or empty value hides the view instead of showing a blank line.
        if (username != null && !username.equals("")) usernameView.setText(username);
        else usernameView.setVisibility(View.GONE);

        if (phoneNumber != null && !phoneNumber.equals("")) phoneNumberView.setText(phoneNumber);
        else phoneNumberView.setVisibility(View.GONE);

        // Avatar source order: the chosen URL, then the session URL (the same value when arguments
        // were not used), then a JPEG on device storage.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            Glide.with(getActivity()).asDrawable().load(avatarUrl).into(avatarView);
        } else if(userSession.getAvatarUrl() != null && !userSession.getAvatarUrl().equals("")) {
            Glide.with(getActivity()).load(userSession.getAvatarUrl()).into(avatarView);
        } else {
            // Fall back to the avatar image stored on the device
            String currentFilePath = "/";
            // The path becomes "/WALLETAPP/Avatar/" followed by the KYC status and ".jpg".
            // decodeFile returns null when the file is missing or unreadable, which leaves the
            // view's default image.
            String filePath = "WALLETAPP/Avatar" + "/" + userSession.getKycStatus() + ".jpg";
            final String AVATAR_LOCATION = currentFilePath + filePath;
            Bitmap bitmap = BitmapFactory.decodeFile(AVATAR_LOCATION);
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            }
        }

        TextView forgetPassword = (TextView) view.findViewById(R.id.forgetPassword);
        forgetPassword.setOnClickListener(this);

        loginButton = (ImageView) view.findViewById(R.id.login_btn_continue);
        loginButton.setOnClickListener(this);

        passwordField = (EditText) view.findViewById(R.id.passwordEditText);
        // textWatcher is a field initialised at construction, so it already exists here;
        // loginButton is assigned above because the watcher's callbacks use it.
        passwordField.addTextChangedListener(textWatcher);

        TextView changePhone = (TextView) view.findViewById(R.id.changePhone);
        changePhone.setOnClickListener(this);

        invalidPasswordError = (TextView) view.findViewById(R.id.invalid_password_error);

        hidePasswordButton = (ImageView) view.findViewById(R.id.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(this);

        otpRequestHelper = new WalletUserController(getActivity());
        otpRequestHelper.listener = this;

        FragmentActivity activity = getActivity();
        int dialogPadding = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
        int dialogPaddingTop = getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
        // Build the fingerprint dialog with its padding arguments
        TouchIdDialogFragment.TouchIdListener touchIdListener = new TouchIdDialogFragment.TouchIdListener() {};
        // The host activity, listener and session manager are handed to TouchIdDialogFragment
        // through static fields, set here before the instance is shown.
        TouchIdDialogFragment.hostActivity = activity;
        TouchIdDialogFragment.touchIdListener = touchIdListener;
        TouchIdDialogFragment dialogFragment = new TouchIdDialogFragment();
        Bundle paddingArgs = new Bundle();
        paddingArgs.putInt("paddingLeft", dialogPadding);
        paddingArgs.putInt("paddingTop", dialogPaddingTop);
        dialogFragment.setArguments(paddingArgs);
        TouchIdDialogFragment.sessionManager = SessionManager.getInstance(TouchIdDialogFragment.hostActivity);
        fingerprintDialog = dialogFragment;

        // Passes the session-timeout flag to the dialog before it is shown.
        Bundle bundle = new Bundle();
        bundle.putBoolean("sessionTimeout", sessionTimedOut);
        fingerprintDialog.setArguments(bundle);
        // The fingerprint prompt opens as soon as the view is built, without a tap.
        DialogUtils.showDialog(getActivity(), fingerprintDialog);

        ImageView fingerprintButton = (ImageView) view.findViewById(R.id.fingerPrint);
        fingerprintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the same dialog instance and marks the login as fingerprint-based, which
                // onSuccess uses to pick the stored password.
                DialogUtils.showDialog(getActivity(), fingerprintDialog);
                fingerprintRequested = true;
            }
        });

        TextView registerAccount = (TextView) view.findViewById(R.id.registerAccount);
        registerAccount.setOnClickListener(this);

        TextView loginLater = (TextView) view.findViewById(R.id.loginLater);
        loginLater.setOnClickListener(this);

        passwordLayout = (LinearLayout) view.findViewById(R.id.passwordLayout);

        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused field gets the blue frame and the unfocused one the main frame; this
                // also replaces the error frame set in onError.
                if (hasFocus) {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        // Firebase preferences read in onSuccess and updated by RegisterNotificationTask.
        notificationHelper = new WalletPrefs(getActivity());
        return view;
    }
    @Override
    public void onSuccess(final int requestId, ApiPath path, final ApiResponse response) {
        // Assumes the host activity is a BaseActivity. The progress dialog is hidden for every
        // response, including a null one.
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showProgressDialog(false);
        if (response != null) {
            // Only code "00" proceeds. Any other code on this path just hides the progress dialog.
            if (response.errorCode.equals("00")) {
                Gson parser = new Gson();
                if(response.data != null) {
                    PaymentLogger.debug(TAG, Log.ERROR, " - token = [hidden]");
                    // response.data is converted to a string and parsed by Gson into WalletInfor.
                    WalletInfor walletInfor = parser.fromJson(String.valueOf(response.data), WalletInfor.class);
                    WalletUser user = walletInfor.getWalletUser();
                    walletInfor.getWallet();
                    walletInfor.getWalletAccount();

                    if (user != null) {
                        userSession.setVerifyIdNumber(user.getVerifyIdNumber());
                        // Saves the typed password when the user typed after the last fingerprint
                        // tap; otherwise it saves the password already in the session.
                        if(!fingerprintRequested) {
                            userSession.saveLoginInfo(user, walletInfor, response.tokenRefresh, passwordField.getText().toString());
                        } else {
                            userSession.saveLoginInfo(user, walletInfor, response.tokenRefresh, userSession.getPassword());
                        }
                    }
                }

                // Update firebase notification
                if(phoneNumberView != null && !phoneNumberView.getText().toString().equals("")) {
                    // Registration runs when the shown phone differs from the stored Firebase
                    // phone (ignoring case) or the update flag is unset, and in either case only
                    // with a non-empty token. Example: stored 0901, shown 0902 means register;
                    // stored and shown 0901 with the flag set means skip.
                    if (notificationHelper.getFirebaseMsisdn() != null) {
                        if (!notificationHelper.getFirebaseMsisdn().equalsIgnoreCase(phoneNumberView.getText().toString()) || !notificationHelper.isUpdateFirebase()) {
                            if (!TextUtils.isEmpty(notificationHelper.getFirebaseToken())) {
                                registerTask = new RegisterNotificationTask(phoneNumberView.getText().toString(), notificationHelper.getFirebaseToken(), signupFlow);
                                registerTask.execute(new String[0]);
                            }
                        }
                    } else {
                        // No phone stored yet: register whenever a token exists.
                        if (!TextUtils.isEmpty(notificationHelper.getFirebaseToken())) {
                            registerTask = new RegisterNotificationTask(phoneNumberView.getText().toString(), notificationHelper.getFirebaseToken(), signupFlow);
                            registerTask.execute(new String[0]);
                        }
                    }
                }

                // A timed-out session returns to the calling activity with RESULT_OK. A fresh
                // login opens ActivityHome with NEW_TASK and CLEAR_TASK, which clears the old task
                // so Back does not return to this login screen.
                if(sessionTimedOut) {
                    userSession.setLoggedIn(true);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        }
    }

    @Override
    public void onError(final int requestId, BaseController.ErrorType errorType, final ApiResponse response) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showProgressDialog(false);
        if (response != null) {
            // Codes 901 and 902 with data switch to OTP entry. Every other error, including those
            // codes without data, shows the error description.
            if ((response.data != null) &&
                    (response.errorCode.equals("902") || (response.errorCode.equals("901")))) {

                String otpId = "";

                try {
                    // A failure to read the OTP item is only logged; otpId then stays empty and is
                    // left out of the arguments.
                    OtpItem otpItem = otpRequestHelper.toOtpItem(response);
                    if (otpItem != null) {
                        otpId = otpItem.getOtpId();
                    }
                } catch (Exception e) {
                    PaymentLogger.log(TAG, Log.WARN, e.getMessage());
                }

                Fragment otpFragment = new OtpInputFragment();
                Bundle args = new Bundle();
                if (phoneNumberView != null && !phoneNumberView.equals("")) {
                    // Forwards the displayed phone number and the timeout flag to
                    // OtpInputFragment.
                    args.putString("phoneNumber", phoneNumberView.getText().toString());
                    args.putBoolean("sessionTimeOut", sessionTimedOut);
                }
                if(!otpId.equals("")) {
                    args.putString("otpId", otpId);
                }
                otpFragment.setArguments(args);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces the content of R.id.fragment and adds the change to the back stack, so
                // Back returns here. commitAllowingStateLoss lets the commit go through even after
                // the activity state is saved.
                fragmentTransaction.replace(R.id.fragment, otpFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (response.data != null) {
                    PaymentHelper.logJsonObject(response.data, new StringBuilder().append(" - response = "), TAG, Log.DEBUG);
                }
                // Shows the server's description under the field and frames the password input as
                // invalid until it next gains or loses focus.
                invalidPasswordError.setText(response.errorDescription);
                invalidPasswordError.setVisibility(View.VISIBLE);
                passwordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
            }
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence c, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence c, int start, int before,
                                  int count) {
            // The login button is enabled only at 8 or more characters. For example, 7 characters
            // leave it disabled and the 8th enables it.
            if (c.length() < 8) {
                loginButton.setImageDrawable(getActivity().getDrawable(R.drawable.signin_disable));
                loginButton.setClickable(false);
            } else {
                loginButton.setImageDrawable(getActivity().getDrawable(R.drawable.signin_enable));
                loginButton.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit tags the field as edited and drops fingerprint mode, so the next successful
            // login saves the typed password.
            passwordField.setTag(true);
            fingerprintRequested = false;
            if (passwordChanged) {
                passwordChanged = false;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result is only logged; no state changes here.
        if (resultCode == Activity.RESULT_OK) {
            PaymentLogger.debug(TAG, Log.DEBUG, " - resultCode = OK");
        }
    }

    /**
     * Registers the phone and Firebase token off the main thread. As an inner class it keeps a
     * reference to the fragment, whose preferences onPostExecute updates.
     */
    public class RegisterNotificationTask extends AsyncTask {
        public final String phoneNumber;
        /**
         * The Firebase token as passed in by onSuccess.
         */
        public final String referenceCode;
        public boolean confirmOnStart;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] strings) {
            //Register new phone number and reference code
            NotificationApi notificationHelper = new NotificationApi();
            // Runs on the background thread; the result goes to onPostExecute on the main thread.
            NotificationResult result = notificationHelper.registerDevice(phoneNumber, referenceCode);
            // For signup logins, a ConfirmRegisterThread is also started for the phone, whatever
            // the registration result.
            if (confirmOnStart) {
                ConfirmRegisterThread confirmRegisterThread = new ConfirmRegisterThread(phoneNumber);
                confirmRegisterThread.start();
            }
            return result;
        }

        @Override
        public void onCancelled() {

        }


        @Override
        public void onPostExecute(Object o) {
            NotificationResult result = (NotificationResult) o;
            // A null result saves nothing, so the stored phone and flag stay unchanged and the
            // next successful login tries again.
            if (result == null) {
                return;
            }
            // Saving the phone and token and setting the update flag make the check in onSuccess
            // skip registration next time for the same phone.
            FingerprintLoginFragment.this.notificationHelper.saveFirebase(phoneNumber, referenceCode);
            FingerprintLoginFragment.this.notificationHelper.setUpdateFirebase();
        }

        public RegisterNotificationTask(String phoneNumber, String referenceCode, boolean confirmOnStart) {
            this.phoneNumber = phoneNumber;
            this.referenceCode = referenceCode;
            this.confirmOnStart = confirmOnStart;
        }
    }
}
