/*
 * Shows the password screen used at the end of signup and password reset. It lets the continue
 * button work only at eight or more characters and strips whitespace from anything typed or
 * pasted. Results come in through the ResponseListener callbacks. On success, onSuccess parses the
 * wallet data with Gson, stores the user and token in SessionManager, and restarts the app into
 * WelcomeActivity. Failures show either the server's message inline or, when the device is
 * offline, a non-cancelable network error dialog; onSuccess and onError share that dialog-building
 * logic.
 */
package app.signup;

import app.ui.dialog.DialogUtils;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.signup.dialog.NetworkErrorDialogFragment;
import app.util.PaymentHelper;
import app.common.ui.FingerprintAuthHandler;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.wallet.api.ApiPath;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

public class PasswordFragment extends Fragment
        implements View.OnClickListener, BaseController.ResponseListener, FingerprintAuthHandler.AuthSuccessListener {

    public static final String TAG = PasswordFragment.class.getName();

    /**
     * Read from the "isForgetPassword" argument and false when arguments are absent.
     */
    public boolean isForgetPassword;

    public TextView errorText;
    public EditText passwordEdit;
    public ImageView hidePasswordIcon, continueButton;
    public TextView agreementText;

    /**
     * Cleared by afterTextChanged whenever the text changes.
     */
    public boolean passwordVisible;
    public NetworkErrorDialogFragment errorDialog;

    public FingerprintManager fingerprintManager;
    public SessionManager session;

    public TextWatcher watchpassword = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

            // Seven characters keep continue greyed and unclickable; the eighth swaps in the
            // enabled image and makes it clickable, and deleting back below 8 disables it again.
            if (arg0.length() < 8) {
                continueButton.setImageDrawable(getActivity().getDrawable(
                        R.drawable.continue_disable));
                continueButton.setClickable(false);
            } else {
                continueButton.setImageDrawable(getActivity().getDrawable(
                        R.drawable.continue_enable));
                continueButton.setClickable(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

            // Any edit tags the field with true, as does any focus change below.
            passwordEdit.setTag(true);
            if (passwordVisible) {
                passwordVisible = false;

            }

        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.signup_fragment_input_password, container, false);
        ImageView back = v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivity().onBackPressed();
            }
        });
        session = SessionManager.getInstance(getActivity());
        agreementText = v.findViewById(R.id.agreementTextview);
        // Both branches build the same agreement text with two linked spans; the N branch calls
        // the flags variant of the HTML helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText
                    .setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup),new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                            "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"
                                    + getResources().getString(R.string.policy_fenbeno)},new StringBuilder(),"</a></font> của Acme Wallet",0));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText
                    .setText(PaymentHelper.formatHtml(getResources().getString(
                            R.string.agreement_signup),new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>"
                            + getResources().getString(
                            R.string.term_of_service_fenbeno)
                            + "</a></font>",
                            "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"
                                    + getResources().getString(R.string.policy_fenbeno)},new StringBuilder(),"</a></font> của Acme Wallet"));

        }
        passwordEdit = v.findViewById(R.id.passwordEditText);
        passwordEdit.addTextChangedListener(watchpassword);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                passwordEdit.setTag(true);
            }
        });
        // PREVENT KEY WHITESPACE
        passwordEdit.setFilters(new InputFilter[]{passwordFilter});
        hidePasswordIcon = v.findViewById(R.id.hidePassword);
        hidePasswordIcon.setClickable(true);
        hidePasswordIcon.setOnClickListener(this);
        continueButton = v.findViewById(R.id.login_btn_continue);
        continueButton.setOnClickListener(this);
        errorText = v.findViewById(R.id.invalid_password_error);
        if (getArguments() != null) {

            getArguments().getString("phoneNumber");
            try {
                getArguments().getString("fullName");
                getArguments().getString("idNumber");
            } catch (Exception e) {
            }
            getArguments().getString("userTempId");

            isForgetPassword = getArguments().getBoolean("isForgetPassword");
            getArguments().getString("referenceCode");
            if (isForgetPassword) {
                getArguments().getString("otpId");
            }
        }
        // FingerprintManager exists only from API 23 (M), so the auth handler is created only
        // there, with this fragment as its success listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = getActivity().getSystemService(KeyguardManager.class);
            fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
            new FingerprintAuthHandler(fingerprintManager, null, null, this);
        }

        return v;
    }

    public final InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Copies every non-whitespace char of the incoming range, for example "ab c" gives
            // "abc".
            StringBuilder sb = new StringBuilder(end - start);
            boolean foundSpace = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isWhitespace(c)) {
                    foundSpace = true;
                    continue;
                }
                sb.append(c);
            }
            // Returning null tells the EditText to accept the input unchanged, which avoids
            // rebuilding text that had no whitespace.
            if (!foundSpace) {
                return null;
            }
            // Styled input keeps its spans by copying them onto the filtered text; plain input
            // returns the builder directly.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null,
                        sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(int ticketId, ApiPath apiPath, ApiResponse response) {
        // Hiding the progress dialog is wrapped so a detached fragment or a different activity
        // type cannot stop the response handling.
        try {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } catch (Exception e) {
        }
        try {

            if (response != null) {
                PaymentLogger.debug(TAG, Log.DEBUG, "response received");
                Gson parser = new Gson();
                // Only a response with data proceeds; a null data field leaves the user on this
                // screen with nothing shown.
                if (response.data != null) {
                    PaymentLogger.debug(TAG, Log.ERROR, " - token = [hidden]");
                    WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    if (walletUser != null) {
                        session.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        // The session receives the parsed user and wallet, the refresh token and
                        // the password currently in the field.
                        session.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, passwordEdit.getText().toString());
                    }
                    // The logged-in flag is set false here even after the data is stored, and
                    // WelcomeActivity is told through the isSignup extra.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                    intent.putExtra("isSignup", true);
                    // NEW_TASK together with CLEAR_TASK removes the current activity stack, so
                    // back cannot return to the signup screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Utility.hideKeyboard(getActivity(),
                            getActivity().getCurrentFocus());
                }
            } else {
                PaymentLogger.debug(TAG, Log.DEBUG, "response = null");
            }
        } catch (Exception e) {
            PaymentLogger.debug(TAG, Log.DEBUG, "invalid response");
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (getActivity().isFinishing()) {
                    return;
                }
                NetworkErrorDialogFragment.ErrorType errorType = NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR;
                PasswordDismissListener ondimiss = new PasswordDismissListener();
                Bundle bundle = new Bundle();
                // The dialog learns its kind from the "type" argument, with token 0, and cannot be
                // dismissed by back or an outside touch.
                bundle.putSerializable("type", errorType);
                bundle.putInt("token", 0);
                errorDialog = new NetworkErrorDialogFragment();
                errorDialog.setArguments(bundle);
                errorDialog.listener = ondimiss;
                errorDialog.setCancelable(false);
                DialogUtils
                        .showDialog(getActivity(), errorDialog);
            }
        }
    }

    @Override
    public void onError(int ticketId, BaseController.ErrorType errorType, ApiResponse response) {
        PaymentLogger.debug(TAG, Log.DEBUG, "invalid response");
        // Without an activity there is no progress dialog to close and no context for the network
        // check, so nothing is done.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (getActivity().isFinishing()) {
                return;
            }
            NetworkErrorDialogFragment.ErrorType errorType1 = NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR;
            PasswordDismissListener ondimiss = new PasswordDismissListener();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", errorType1);
            bundle.putInt("token", 0);
            errorDialog = new NetworkErrorDialogFragment();
            errorDialog.setArguments(bundle);
            errorDialog.listener = ondimiss;
            errorDialog.setCancelable(false);
            DialogUtils.showDialog(getActivity(), errorDialog);
        } else {
            // When online, only a response carrying an error description updates the screen; an
            // error with no response shows nothing.
            if (response != null) {
                errorText.setText(response.errorDescription);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAuthSuccess() {
    }
}
