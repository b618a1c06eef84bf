/*
 * Shows the password login screen for a known user and handles the result of the login call.
 * onCreateView fills in the name, phone and avatar from the fragment arguments or the stored
 * session, and wires up the controls. The continue button stays unclickable until the watcher sees
 * at least eight characters. The login result arrives through the ResponseListener callbacks.
 * onSuccess saves the parsed wallet data, may register the device's push token through
 * SendNotificationTask, then finishes the host activity or opens the home screen; onError shows a
 * network dialog, moves to OTP input, or shows the server's error text.
 */
package app.login;

import app.ui.dialog.DialogUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import app.signup.dialog.NetworkErrorDialogFragment;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import wallet.api.NotificationApi;
import app.prefs.WalletPrefs;
import app.session.SessionManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

/**
 * Màn hình đăng nhập bằng mật khẩu
 */

public class PasswordLoginFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {

    /**
     * Tag passed to PaymentLogger; it is the fully qualified class name.
     */
    public static final String logTag = PasswordLoginFragment.class.getName();
    public CircleImageView avatarImage;
    public EditText edtPassword;
    public Button bContinue;
    public TextView tvPhoneNumber, tvUserName, tvErrorPass;
    public ImageView ivHidePass;
    public LinearLayout llPassword;
    /**
     * Read from the "isSignup" argument and passed to SendNotificationTask as syncAfter, so a
     * ConfirmRegisterThread is started after device registration.
     */
    public boolean isSignUpAccount = false;
    /**
     * Holds the most recent network error dialog built in onError.
     */
    public NetworkErrorDialogFragment dialog;
    /**
     * Taken from the session in onCreateView, before the avatar fallback uses it to name the local
     * image file.
     */
    public String userId = "";
    public SessionManager sessionManager;
    /**
     * Read from the "avatarUrl" argument, and takes priority over the session's avatar URL.
     */
    public String strAvatarUrl = "";
    /**
     * When true, a successful login returns RESULT_OK and finishes the activity instead of opening
     * home; the value is also forwarded to the OTP screen.
     */
    public boolean isSessionTimeOut = false;
    /**
     * Created at the end of onCreateView; holds the stored phone and push token pair that
     * onSuccess compares against before registering.
     */
    public WalletPrefs session;
    /**
     * Reset to false by the watcher after every edit.
     */
    public boolean isCheckPass = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mView = inflater.inflate(R.layout.login_fragment_no_finger_tip, container, false);
        sessionManager = SessionManager.getInstance(getActivity());
        userId = sessionManager.getUserId();
        tvPhoneNumber = mView.findViewById(R.id.phoneNumber);
        tvUserName = mView.findViewById(R.id.username);
        avatarImage = mView.findViewById(R.id.avatar);

        mView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        String username = "";
        String phoneNumber = "";
        boolean isPhoneExisted = false;

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            isPhoneExisted = bundle.getBoolean("isPhoneExisted");
            isSessionTimeOut = bundle.getBoolean("sessionTimeOut");
            // getString returns null when the key is absent, replacing the empty default, so the
            // avatar check below tests for null before comparing.
            strAvatarUrl = bundle.getString("avatarUrl");
            isSignUpAccount = getArguments().getBoolean("isSignup", false);
        }

        // isPhoneExisted can only be true when bundle is non-null, so reading from bundle here
        // cannot hit a null bundle; otherwise the session's stored name and phone are used.
        if (isPhoneExisted) {
            username = bundle.getString("name");
            phoneNumber = bundle.getString("phoneNumber");
        } else {
            username = sessionManager.getUsername();
            phoneNumber = sessionManager.getPhone();
        }

        // A null or empty value hides the view instead of leaving a blank line.
        if (username != null && !username.equals("")) {
            tvUserName.setText(username);
        } else {
            tvUserName.setVisibility(View.GONE);
        }

        if (phoneNumber != null && !phoneNumber.equals("")) {
            tvPhoneNumber.setText(phoneNumber);
        } else {
            tvPhoneNumber.setVisibility(View.GONE);
        }

        //Ưu tiên ảnh từ tham số, sau đó ảnh lưu trong phiên, cuối cùng là ảnh lưu trên máy
        if (strAvatarUrl != null && !strAvatarUrl.equals("")) {
            Glide.with(getActivity())
                    .load(strAvatarUrl)
                    .into(avatarImage);
        } else if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
            Glide.with(getActivity())
                    .load(sessionManager.getAvatarUrl())
                    .into(avatarImage);
        } else {
            // Last fallback is a JPEG on external storage named after userId; decodeFile returns
            // null when the file is missing or unreadable, and then the layout's default image
            // stays.
            String fileLocal = Environment
                    .getExternalStorageDirectory()
                    + "/FENBENO/Avatar/"
                    + userId + ".jpg";

            Bitmap bmImage = BitmapFactory.decodeFile(fileLocal);
            if (bmImage != null) {
                avatarImage.setImageBitmap(bmImage);
            }
        }

        TextView tvForgetPass = mView.findViewById(R.id.forgetPassword);
        tvForgetPass.setOnClickListener(this);

        bContinue = mView.findViewById(R.id.login_btn_continue);
        // The button starts unclickable and only the watcher makes it clickable.
        bContinue.setClickable(false);
        bContinue.setOnClickListener(this);

        edtPassword = mView.findViewById(R.id.passwordEditText);
        edtPassword.addTextChangedListener(watcher);

        TextView tvChangePhone = mView.findViewById(R.id.changePhone);
        tvChangePhone.setOnClickListener(this);

        tvErrorPass = mView.findViewById(R.id.invalid_password_error);

        ivHidePass = mView.findViewById(R.id.hidePassword);
        ivHidePass.setClickable(true);
        ivHidePass.setOnClickListener(this);

        TextView tvRegister = mView.findViewById(R.id.registerAccount);
        tvRegister.setOnClickListener(this);

        TextView tvLoginLater = mView.findViewById(R.id.loginLater);
        tvLoginLater.setOnClickListener(this);

        llPassword = mView.findViewById(R.id.passwordLayout);
        // A focused field gets the blue border. On focus loss the normal border returns, and an
        // empty field shows the "please enter password" message.
        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    llPassword.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    llPassword.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                    if (edtPassword.getText().toString().equals("")) {
                        tvErrorPass.setText("Vui lòng nhập mật khẩu.");
                        tvErrorPass.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        if (edtPassword.getText().toString().equals("")) {
            bContinue.setClickable(false);
        }

        // Must be set before any login response arrives, because onSuccess reads the push-token
        // fields from it.
        session = new WalletPrefs(getActivity());
        return mView;
    }

    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Checked on every change, so deletions count too: with 7 characters the button gets
            // the disabled drawable and ignores taps, and the 8th character switches it to the
            // active drawable and makes it clickable.
            if (charSequence.length() < 8) {
                bContinue.setBackground(getActivity().getDrawable(R.drawable.ripple_effect_button_disable));
                bContinue.setClickable(false);
            } else {
                bContinue.setBackground(getActivity().getDrawable(R.drawable.ripple_effect_button_share));
                bContinue.setClickable(true);
            }

            // Any edit hides a visible error, such as the server message set in onError.
            if (tvErrorPass.isShown()) {
                tvErrorPass.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            edtPassword.setTag(true);
            if (isCheckPass) {
                isCheckPass = false;
            }
        }
    };


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onSuccess(int token, ApiPath path, ApiResponse response) {

        // The progress dialog is hidden first, so it is dismissed even when the response is null
        // or carries an error code.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }

        if (response == null) {
            return;
        }
        PaymentLogger.log(logTag, Log.DEBUG, " - response = " + response.data);
        // Any code other than "00" ends handling silently, with no message and no navigation.
        if (!response.errorCode.equals("00")) {
            return;
        }

        // lưu login info
        Gson jsonParser = new Gson();
        if (response.data != null) {
            // The data is turned into a string and parsed by Gson into WalletInfor.
            WalletInfor info = jsonParser
                    .fromJson(response.data.toString(), WalletInfor.class);
            WalletUser user = info.getWalletUser();
            info.getWallet();
            info.getWalletAccount();

            // Login info, the refresh token and the typed password are saved only when a wallet
            // user is present; without one, navigation below still happens.
            if (user != null) {
                sessionManager.setVerifyIdNumber(user.getVerifyIdNumber());
                sessionManager.saveLoginInfo(user, info,
                        response.tokenRefresh, edtPassword.getText().toString());
                PaymentLogger.log(logTag, Log.DEBUG, "------" + info.getWallet().getId());
            }
        }

        // Push registration needs a shown phone number and a non-empty token. Example: stored
        // phone "A" and shown phone "B" means register; a case-insensitive match with
        // isUpdateFirebase true means skip; no stored phone means register.
        if (tvPhoneNumber != null && !tvPhoneNumber.getText().toString().equals("")) {
            if (session.getFirebaseMsisdn() != null) {
                if ((!session.getFirebaseMsisdn().equalsIgnoreCase(tvPhoneNumber.getText().toString())
                        || !session.isUpdateFirebase()) && !TextUtils.isEmpty(session.getFirebaseToken())) {
                    new SendNotificationTask(tvPhoneNumber.getText().toString(), session.getFirebaseToken(), isSignUpAccount)
                            .execute();
                }
            } else if (!TextUtils.isEmpty(session.getFirebaseToken())) {
                new SendNotificationTask(tvPhoneNumber.getText().toString(), session.getFirebaseToken(), isSignUpAccount)
                        .execute();
            }
        }

        // On the timeout path the session is marked logged in and the caller gets RESULT_OK.
        // Otherwise home starts with NEW_TASK and CLEAR_TASK, which empties the task so back
        // cannot return to login.
        if (isSessionTimeOut) {
            sessionManager.setLoggedIn(true);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onError(int token, BaseController.ErrorType errorType, ApiResponse response) {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }

        // Without a network connection, a non-cancelable error dialog with a RetryListener and
        // token 0 is shown, but only while the activity exists and is not finishing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            if (getActivity() != null) {
                if (!getActivity().isFinishing()) {
                    NetworkErrorDialogFragment.ErrorType error = NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR;
                    RetryListener listener = new RetryListener();
                    Bundle args = new Bundle();
                    args.putSerializable("type", error);
                    args.putInt("token", 0);
                    NetworkErrorDialogFragment errorDialog = new NetworkErrorDialogFragment();
                    errorDialog.setArguments(args);
                    errorDialog.listener = listener;
                    dialog = errorDialog;
                    dialog.setCancelable(false);
                    DialogUtils.showDialog(getActivity(), dialog);
                }
            }
        } else {
            // With a network connection but a null response, nothing is shown.
            if (response != null) {
                // Codes "902" or "901" that carry data lead to the OTP screen; every other error
                // shows text on this screen.
                if (response.data != null && (response.errorCode.equals("902")
                        || response.errorCode.equals("901"))) {
                    try {
                        // khối try luôn ném NullPointerException nên luôn chuyển sang màn hình OTP
                        throw null;
                    } catch (Exception ex) {
                        PaymentLogger.log(logTag, Log.WARN, ex.getMessage());
                        // The OTP fragment replaces the R.id.fragment container and is added to
                        // the back stack, so back returns to this screen. commitAllowingStateLoss
                        // lets the commit go through even after the activity has saved its state.
                        Fragment fragment = new OtpInputFragment();
                        Bundle bundle = new Bundle();
                        if (tvPhoneNumber != null && !tvPhoneNumber.equals("")) {
                            bundle.putString("phoneNumber", tvPhoneNumber.getText().toString());
                            bundle.putBoolean("sessionTimeOut", isSessionTimeOut);
                        }
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                } else {
                    if (response.data != null) {
                        PaymentLogger.log(logTag, Log.DEBUG, " - response = " + response.data);
                    }
                    // Shows the server's description under the field and switches the border to
                    // the error drawable; the watcher hides the text again on the next edit.
                    tvErrorPass.setText(response.errorDescription);
                    tvErrorPass.setVisibility(View.VISIBLE);

                    llPassword.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                }
            }
        }
    }

    /**
     * Registers the phone and token pair off the main thread. On a non-null result it stores the
     * pair and marks it updated, so a later login with the same phone skips registration.
     */
    public class SendNotificationTask extends AsyncTask<String, Integer, NotificationResult> {
        public final String phone;
        public final String token;
        public boolean syncAfter;

        @Override
        public NotificationResult doInBackground(String... params) {
            NotificationResult result = null;
            // Runs on the worker thread. The ConfirmRegisterThread below is started whenever
            // syncAfter is set, whatever registerDevice returned.
            result = new NotificationApi().registerDevice(phone, token);
            if (syncAfter) {
                ConfirmRegisterThread thread = new ConfirmRegisterThread(phone);
                thread.start();
            }
            return result;
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // A null result leaves the stored pair unchanged, so the next successful login tries
            // registering again.
            if (result == null) {
                return;
            }
            // Runs on the main thread after doInBackground, so it can use the fragment's session
            // field directly.
            session.saveFirebase(phone, token);
            session.setUpdateFirebase();
        }

        @Override
        public void onPreExecute() {

        }

        /**
         * The phone and token are fixed at construction; the execute() arguments are not used by
         * doInBackground.
         */
        public SendNotificationTask(String phone, String token, boolean isSyncAfter) {
            this.phone = phone;
            this.token = token;
            this.syncAfter = isSyncAfter;
        }

    }
}
