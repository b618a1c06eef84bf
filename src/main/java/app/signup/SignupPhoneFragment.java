/*
 * Drives the signup screen where a user enters a ten-digit phone number, optionally adds a
 * referral code, and asks the server for a one-time code. On a mobile connection with no phone
 * number passed in, a background lookup tries to prefill the field and is cut off after five
 * seconds. The continue button checks the carrier and sends the request through a wallet
 * controller that reports back to onSuccess and onError. Those handlers open the OTP screen, a
 * call-now dialog, an already-registered prompt, a network error dialog or an inline error. The
 * text watcher keeps the button enabled only at exactly ten characters.
 */
package app.signup;

import app.ui.dialog.DialogUtils;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.dialog.TwoButtonMessageDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.NotificationDialog;
import app.dialog.callback.ActionCallback;
import app.payment.checkout.ApiResponse;
import app.signup.dialog.CallNowDialogFragment;
import app.signup.dialog.NetworkErrorDialogFragment;
import app.signup.dialog.ReferralCodeDialogFragment;
import app.ui.touchid.callback.ResultCallback;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Registered as the controller's response listener on each continue tap, so both callbacks below
 * run for the request sent from that tap.
 */
public class SignupPhoneFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = SignupPhoneFragment.class.getSimpleName();
    public EditText phoneInput;
    public ImageView backButton;
    public Button continueButton;
    public TextView errorText;
    public LinearLayout phoneInputLayout;
    /**
     * Holds the last network error dialog shown, from either the continue handler or onError; both
     * response callbacks dismiss it when it is still showing, so a later response clears a stale
     * offline notice.
     */
    public NetworkErrorDialogFragment loadingDialog;
    /**
     * Recreated on every continue tap that passes the carrier check; onSuccess uses it to parse
     * the response.
     */
    public WalletUserController presenter;
    public TextView referralText;
    public TextView agreementText;
    /**
     * Empty until the referral dialog returns a value; onCreateView resets it, and onSuccess
     * forwards it to the OTP screen under the key referenceCode.
     */
    public String referralCode;

    /**
     * Non-null only while a number lookup is pending: onPostExecute and onCancelled both clear it,
     * which lets the five-second timer skip a lookup that already ended.
     */
    public PhoneNumberFetchTask phoneFetchTask = null;

    /**
     * Fetches the device's number over HTTP in the background while a loading dialog is shown,
     * then writes it into the phone field in local form.
     */
    public class PhoneNumberFetchTask extends AsyncTask<String, Void, String> {
        /**
         * Built with the fragment's context when the task is constructed, so the task has to be
         * created while the fragment is attached.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(getContext());

        public PhoneNumberFetchTask() {
        }

        @Override
        public String doInBackground(String... params) {
            // Starts empty so any exception from the request yields an empty result, which
            // onPostExecute ignores.
            String content = "";
            try {
                content = DeviceUtils.httpGet(ApiConstants.siteUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("day====", content + "------OUT MSISDN");
            return content;
        }

        @Override
        public void onPostExecute(final String result) {
            phoneFetchTask = null;
            progressDialog.dismiss();
            // Empty results, the literal text null in any case, and numbers without the 84 prefix
            // leave the field untouched.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)) {
                // Convert the international 84 prefix to the local 0 prefix
                if (result.trim().startsWith("84")) {
                    // For example 84123456789 becomes 0123456789; setting the text fires the
                    // watcher, and those ten characters enable the continue button.
                    phoneInput.setText("0" + result.trim().substring(2));
                }
            }
        }

        @Override
        public void onCancelled() {
            phoneFetchTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole lookup.
            progressDialog.show();
        }
    }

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
        // Reset on each view creation, so a recreated view starts without a referral code.
        referralCode = "";
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_phone, container, false);
        backButton = view.findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(getActivity(), backButton);
                // The keyboard is hidden first so it does not stay open over the previous screen.
                getActivity().onBackPressed();
            }
        });
        errorText = view.findViewById(R.id.invalid_phone_error);
        continueButton = view.findViewById(R.id.login_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number is accepted only when the carrier lookup for the typed text returns a
                // non-empty string; an empty result falls to the else branch, which marks the
                // input invalid.
                DeviceUtils.getPhoneCarrier(phoneInput.getText().toString());
                if (!DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equals("")) {
                    DeviceUtils.getPhoneCarrier(phoneInput.getText().toString());
                    if (DeviceUtils.getPhoneCarrier(phoneInput.getText().toString()).equals("")) {
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        // A fresh controller per tap, with this fragment as listener, so the
                        // response to this request arrives in onSuccess or onError.
                        presenter = new WalletUserController(getActivity());
                        presenter.listener = SignupPhoneFragment.this;
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            if (baseActivity != null)
                                baseActivity.showProgressDialog(true);
                            // Sends the typed number to the register-check endpoint; the reply
                            // decides, in the callbacks, between the OTP screen and the other
                            // outcomes.
                            presenter.requestSecureCode(phoneInput.getText().toString(), Endpoint.checkPhoneNumberForRegister);
                        } else {
                            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                            if (Utility.isActivityAlive(getActivity())) {
                                // Offline: the error dialog is shown instead of sending, made
                                // non-cancelable so a back press or outside tap does not close it,
                                // and kept in loadingDialog so a later response can dismiss it.
                                loadingDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0, new RetryDialogListener());
                                loadingDialog.setCancelable(false);
                                DialogUtils.showDialog(getActivity(), loadingDialog);

                            } else {
                                PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                            }
                        }
                    }
                    // The keyboard is hidden whether the request was sent or the offline dialog
                    // shown.
                    Utility.hideKeyboard(getActivity(), v);
                } else {
                    // Invalid carrier: the button is greyed and made unclickable until the watcher
                    // sees exactly ten characters again.
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    errorText.setVisibility(View.VISIBLE);
                    phoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    continueButton.setClickable(false);
                }

            }
        });

        phoneInputLayout = view.findViewById(R.id.phoneInputLayout);
        referralText = view.findViewById(R.id.referralTextview);
        // Hidden here, so its click handler only runs if other code makes it visible.
        referralText.setVisibility(View.GONE);
        referralText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The padding values reach the dialog through its arguments bundle.
                int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
                int paddingTop = getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
                ReferralCodeDialogFragment dialog = new ReferralCodeDialogFragment();
                Bundle args = new Bundle();
                args.putInt("paddingLeft", paddingLeft);
                args.putInt("paddingTop", paddingTop);
                dialog.setArguments(args);
                DialogUtils.showDialog(getActivity(), dialog);
                // Assigned after the dialog is shown; it stores the entered code and confirms with
                // a notification dialog.
                dialog.referralService = new ResultCallback() {
                    @Override
                    public void onResult(String text) {
                        referralCode = text;
                        final NotificationDialog notificationDialog = new NotificationDialog(getContext());
                        notificationDialog.setMessage(getString(R.string.referral_code_success));
                        notificationDialog.setTitle(null);
                        String dialogOk = getString(R.string.dialog_ok);
                        if (notificationDialog.actionButton != null) {
                            notificationDialog.actionButton.setText(dialogOk);
                            notificationDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        ConfirmAction confirmAction = new ConfirmAction();
                        // Confirm runs ConfirmAction through PositiveClickListener, and
                        // ConfirmAction itself does nothing.
                        notificationDialog.actionButton.setOnClickListener(new PositiveClickListener(notificationDialog, confirmAction));
                        notificationDialog.show();
                    }
                };
            }
        });
        phoneInput = view.findViewById(R.id.login_edt_phonenumber);
        // The watcher toggles the continue button and error state on every edit, including
        // programmatic setText calls such as the prefills below.
        phoneInput.addTextChangedListener(phoneTextWatcher);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Blue frame while focused, the main frame otherwise.
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        final Bundle bundle = getArguments();
        String phoneNumber = "";
        if (bundle != null) {
            // An existing-phone flag hides the input row; a non-empty phone number argument
            // prefills the field, which also runs the watcher.
            boolean isPhoneExisted = bundle.getBoolean("isPhoneExisted", false);
            phoneNumber = bundle.getString("phoneNumber");
            if (phoneNumber != null && !phoneNumber.equals(""))
                phoneInput.setText(phoneNumber);
            if (isPhoneExisted)
                phoneInputLayout.setVisibility(View.GONE);
        }
        // Null covers a missing bundle key; only then, and only on a connection reported as MOBILE
        // in any case, is the background lookup started.
        if (phoneNumber == null || phoneNumber.equalsIgnoreCase("")) {
            String networkType = DeviceUtils.getActiveNetworkType(getActivity());
            if (networkType.equalsIgnoreCase("MOBILE")) {
                phoneFetchTask = new PhoneNumberFetchTask();
                try {
                    phoneFetchTask.execute();
                    // After five seconds a lookup still running is cancelled and the loading dialog closed
                    new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Do nothing
                        }

                        // At five seconds a still-pending lookup is cancelled and onCancelled is
                        // called to close its dialog; a finished lookup has already left the field
                        // null, so nothing happens.
                        public void onFinish() {
                            if (phoneFetchTask != null) {
                                phoneFetchTask.cancel(true);
                                phoneFetchTask.onCancelled();
                            }
                        }

                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        agreementText = view.findViewById(R.id.agreementTextview);
        // Both branches build the same HTML, two colored links substituted into the agreement
        // string; API N and above pass the legacy mode flag, older versions use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // LinkMovementMethod makes the anchors in the HTML respond to taps.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // The second link's closing tags and a trailing phrase are appended after formatting,
            // so they follow whatever the resource places after its second placeholder.
            agreementText.setText(Html.fromHtml(String.format(
                    getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='samplepay://samplepay.example/bill/help/dieukhoan'>"
                            + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='samplepay://samplepay.example/bill/help/chinhsachquyenriengtu'>"
                            + getResources().getString(R.string.policy_fenbeno))
                    + "</a></font> của SamplePay", Html.FROM_HTML_MODE_LEGACY));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(Html.fromHtml(String.format(
                    getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='samplepay://samplepay.example/bill/help/dieukhoan'>"
                            + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='samplepay://samplepay.example/bill/help/chinhsachquyenriengtu'>"
                            + getResources().getString(R.string.policy_fenbeno))
                    + "</a></font> của SamplePay"));
        }

        return view;
    }


    /**
     * Enables continue only at exactly ten characters: 9 disables it, 11 disables it and shows the
     * error, and 10 clears the error and restores the normal frame.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Below ten the error line keeps its current state; only the button is disabled.
            if (charSequence.length() < 10) {
                continueButton.setBackground(getResources().getDrawable(
                        R.drawable.ripple_effect_button_disable));
                continueButton.setClickable(false);
            } else {
                if (charSequence.length() > 10) {
                    continueButton.setBackground(getResources().getDrawable(
                            R.drawable.ripple_effect_button_disable));
                    errorText.setVisibility(View.VISIBLE);
                    phoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);

                    continueButton.setClickable(false);
                } else {
                    continueButton.setClickable(true);
                    errorText.setVisibility(View.GONE);
                    phoneInputLayout.setBackgroundResource(R.drawable.edit_text_boder);
                    continueButton.setBackground(getResources().getDrawable(
                            R.drawable.ripple_effect_button_share));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    };

    @Override
    public void onSuccess(int requestToken, ApiPath requestPath, ApiResponse response) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDialog(false);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        try {
            if (response != null) {
                OtpItem otpTitle;
                // Parsing happens before the code check, so a response that fails conversion goes
                // to the catch block whatever its code.
                otpTitle = presenter.toOtpItem(response);
                Log.d(TAG, "otpId = " + otpTitle.getOtpId());
                if (!response.errorCode.equals("02")) {
                    if (response.errorCode.equals("00")) {
                        // The OTP screen receives the typed number, the OTP id from the response
                        // and the referral code.
                        Fragment fragment = new OtpInputFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneInput.getText().toString());
                        bundle.putString("otpId", otpTitle.getOtpId());
                        bundle.putString("referenceCode", referralCode);
                        fragment.setArguments(bundle);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Added to the back stack so back returns to this screen;
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment,fragment,null);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        // Any code other than 00 and 02 lands here; a null errorCode throws at the
                        // comparison and is handled by the catch.
                        CallNowDialogFragment dialog = CallNowDialogFragment.newInstance(
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                        DialogUtils.showDialog(getActivity(), dialog);
                    }
                }
            } else {
                Log.d(TAG, "response = null");

            }
        } catch (Exception ex) {
            // Failures are reported as INVALID_RESPONSE with no error response; with the network
            // up, onError then only hides progress.
            onError(requestToken, BaseController.ErrorType.INVALID_RESPONSE, null);
        }

    }

    @Override
    public void onError(int requestToken, BaseController.ErrorType errorType, ApiResponse errorResponse) {

        // Any failure here, such as a null or non-BaseActivity host, is swallowed so the rest of
        // the handling still runs.
        try {
            ((BaseActivity) (getActivity())).showProgressDialog(false);
        } catch (Exception e) {

        }
        // Once detached, the fragment returns and nothing else is shown.
        if (getActivity() == null)
            return;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            // The fragment is still attached to its activity at this point.
            if (!getActivity().isFinishing()) {
                NetworkErrorDialogFragment.ErrorType type = NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR;
                ErrorDialogListener listener = new ErrorDialogListener();
                Bundle args = new Bundle();
                args.putSerializable("type", type);
                args.putInt("token", 0);
                // Built by hand with type NETWORK_ERROR and token 0 in its arguments plus an
                // ErrorDialogListener, then stored in loadingDialog so onSuccess can dismiss it.
                NetworkErrorDialogFragment dialog = new NetworkErrorDialogFragment();
                dialog.setArguments(args);
                dialog.listener = listener;
                loadingDialog = dialog;
                dialog.setCancelable(false);
                DialogUtils.showDialog(getActivity(), loadingDialog);

            }
        } else if (errorResponse == null) {
        } else {
            // Network up and an error response present: any offline dialog is closed first.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Log.d(TAG, "errorCode = " + errorResponse.errorCode);
            // Code 02 asks whether to continue to the welcome screen with this number marked as
            // already existing.
            if (errorResponse.errorCode.equals("02")) {
                final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
                TextView titleView = messageDialog.titleView;
                if (titleView != null) {
                    titleView.setText("Thông Báo");
                }
                if (messageDialog.negativeButton != null) {
                    messageDialog.negativeButton.setText("Bỏ qua");
                }
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Tiếp tục");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                // Skip runs SkipAction, whose action does nothing, through the cancel listener.
                SkipAction skipAction = new SkipAction();
                messageDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, skipAction));
                // Continue opens WelcomeActivity with the typed number and isPhoneExisted set to
                // true, the same key name onCreateView reads from its arguments.
                ActionCallback continueAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                        intent.putExtra("phoneNumber", phoneInput.getText().toString());
                        intent.putExtra("isPhoneExisted", true);
                        if (errorResponse.data != null) {
                            // optString values that are empty or the text null become empty
                            // extras; when data is null, neither avatarUrl nor name is added.
                            if (!errorResponse.data.optString("avatarImg").equals("null") && !errorResponse.data.optString("avatarImg").equals(""))
                                intent.putExtra("avatarUrl", errorResponse.data.optString("avatarImg"));
                            else
                                intent.putExtra("avatarUrl", "");

                            if (!errorResponse.data.optString("name").equals("null") && !errorResponse.data.optString("name").equals(""))
                                intent.putExtra("name", errorResponse.data.optString("name"));
                            else
                                intent.putExtra("name", "");
                        }
                        startActivity(intent);
                    }
                };
                messageDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, continueAction));
                Spanned spanned;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The message appends a blue label matching the positive button's text; the
                    // HTML mode choice follows the same SDK check as the agreement text.
                    spanned = Html.fromHtml(getString(R.string.phone_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = (Html.fromHtml(getString(R.string.phone_exist) + "<font color=#057aff> Tiếp tục"));
                }
                messageDialog.setMessage(spanned);
                messageDialog.show();
            } else {
                // Other codes show the server's errorDescription in the error line with the
                // invalid-input frame.
                errorText.setVisibility(View.VISIBLE);
                phoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                errorText.setText(errorResponse.errorDescription);
            }

        }
    }
}
