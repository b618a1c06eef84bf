/*
 * Runs the one-time-code step of signup and password reset: reads the phone number, code id and
 * flags from the fragment arguments, shows a masked phone line and a 30-second resend countdown,
 * and sends the code once the pin box is full. WalletUserController carries the request and
 * reports back through onSuccess or onError, which hide the progress dialog and either move on to
 * SignupInfoFragment or count a wrong attempt. The fields otpId, wrongCount and dialogAction are
 * shared across these callbacks. A fresh otpId from the server replaces the old one, the second
 * wrong attempt opens a dialog, and dialogAction decides what that dialog's button does.
 */
package app.signup;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.util.PaymentHelper;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.brivinia.soft.vn.smartdealer.R;

import org.json.JSONException;

public class OtpFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {
    public static final String TAG = OtpFragment.class.getSimpleName();
    public TextView descText, errorText, resendText;
    /**
     * Defaults to empty so the masking step has a string to measure even before the arguments are
     * read.
     */
    public String phoneNumber = "";
    public CountDownTimer resendTimer;
    public WalletUserController otpPresenter;
    public PinEntryEditText pinEntry;
    public String otpValue;
    /**
     * Sent with every confirmOtp call, and replaced whenever a response carries a fresh code id: a
     * check-phone success or error code "138".
     */
    public String otpId = "";
    /**
     * Reset to 0 in onCreateView; each rejected code adds one, and the limit dialog opens when it
     * reaches exactly 2.
     */
    public int wrongCount;
    public String fullName = "";
    public PinEntryEditText.OnPinEnteredListener pinListener;
    public String referenceCode;
    public boolean forgetPassword;
    public int dialogAction = -1; // 0: network error, 1: too many wrong OTPs (goes back)
    /**
     * One dialog reused for both the offline message and the too-many-attempts message; its text
     * and dialogAction are set just before each show().
     */
    public MessageDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        wrongCount = 0;
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            otpId = getArguments().getString("otpId");
            // Stored as empty rather than null when absent, so the bundle built in onSuccess
            // always carries a non-null reference code.
            referenceCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            fullName = getArguments().getString("fullName") != null ? getArguments().getString("fullName") : "";
            forgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }

        // Masks all but the tail of the number: "0912345678" becomes "******" plus substring(6),
        // "5678", giving "******5678"; with six or fewer digits only the stars remain.
        StringBuilder starPhone = new StringBuilder("******");
        if (phoneNumber.length() > 5) {
            starPhone.append(phoneNumber.substring(6, phoneNumber.length()));
        }
        descText = v.findViewById(R.id.tvOtpDes);

        // The reset flow takes its whole description from the "forgetDesc" argument; signup uses
        // the resource text, two spaces and the masked number.
        String des = forgetPassword ? getArguments().getString("forgetDesc") :
                (getActivity().getResources().getString(R.string.input_otp_des) + "  " + starPhone);

        descText.setText(des);

        ImageView previous = v.findViewById(R.id.backImg);
        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getActivity().onBackPressed();

                try {

                    // Stops the countdown when the user leaves, so onTick does not keep updating
                    // the label; any exception here is ignored.
                    resendTimer.cancel();
                } catch (Exception e) {

                }
            }
        });
        errorText = v.findViewById(R.id.invalid_phone_error);
        resendText = v.findViewById(R.id.tvResendOtp);
        resendText.setOnClickListener(this);
        // Resend starts disabled and only becomes clickable in the timer's onFinish.
        resendText.setClickable(false);
        resendText.setVisibility(View.VISIBLE);
        // 30000 ms total with a tick every 1000 ms; each tick shows whole seconds left, for
        // example 29500 / 1000 = 29 shown as "(29s)".
        resendTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // getResources() needs the fragment attached, so ticks after detach return early
                // instead of touching resources.
                if (!isAdded()) {
                    return;
                }
                // The flags form of Html.fromHtml exists from API 24 (N); older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html
                            .fromHtml(
                                    getResources().getString(R.string.resend_otp)
                                            + " <font color=#057aff>"
                                            + "(" + millisUntilFinished / 1000 + "s)",
                                    Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html
                            .fromHtml(
                                    getResources().getString(R.string.resend_otp)
                                            + " <font color=#057aff>"
                                            + "(" + millisUntilFinished / 1000 + "s)"));
                }

            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                // Once the countdown ends, resend becomes tappable and the label switches to the
                // "resend again" text.
                resendText.setClickable(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html
                            .fromHtml(
                                    "<font color=#057aff>"
                                            + getResources()
                                            .getString(
                                                    R.string.resend_otp_again),
                                    Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html
                            .fromHtml("<font color=#057aff>"
                                    + getResources().getString(
                                    R.string.resend_otp_again)));
                }
                try {

                    resendTimer.cancel();
                } catch (Exception e) {

                }
            }

        }.start();
        // The pin box accepts digits only, at most 6, and reports the entered code through
        // pinListener.
        pinEntry = v.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        otpPresenter = new WalletUserController(getActivity());
        // Routing controller callbacks to this fragment is what makes onSuccess and onError below
        // receive the confirm results.
        otpPresenter.listener = this;

        pinListener = new PinEntryEditText.OnPinEnteredListener() {

            @Override
            public void onPinEntered(CharSequence str) {
                PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                otpValue = str.toString();
                // An empty entry is ignored, so no request or dialog is triggered.
                if (otpValue != null && !otpValue.equals("")) {
                    otpValue = str.toString();
                    // A request goes out only while attached and online; otherwise dialogAction 0
                    // makes the dialog's OK simply close without navigating.
                    if (OtpFragment.this.isAdded() && NetworkUtils.isNetworkAvailable(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        // The reset flow and the signup flow validate the same phone, code id and
                        // code against different endpoints, and onSuccess later tells them apart
                        // by that endpoint.
                        if (forgetPassword) {
                            otpPresenter.confirmOtp(phoneNumber, otpId, otpValue, Endpoint.validateOtpForResetPassword);
                        } else {
                            otpPresenter.confirmOtp(phoneNumber, otpId, otpValue, Endpoint.validateOtpForRegister);
                        }
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        dialogAction = 0;
                        errorDialog.setMessage(getString(R.string.str_network));
                        errorDialog.show();
                    }
                }
            }
        };
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setup();
            pinEntry.setOnPinEnteredListener(pinListener);
        }
        // Built after pinListener is set, but the listener reads this field only when a code is
        // entered, by which point the dialog exists.
        errorDialog = new MessageDialog(getActivity());
        errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback dialogCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // Action 0 (offline) does nothing more; action 1 (attempt limit) leaves this
                // screen through the activity's back handling.
                if (dialogAction == 0) {
                    return;
                } else if (dialogAction == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, dialogCallback));
        errorDialog.setButtonText(getString(R.string.dialog_ok_button));
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        pinListener = null;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    public void onSuccess(int ticketId, ApiPath apiPath, ApiResponse response) {
        // The progress dialog is closed first, whatever the outcome, matching the
        // showProgressDialog(true) call made before the request.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {

            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        if (response != null) {
            Log.d(TAG, "response = " + response.toJson().toString());
            // The check-phone endpoint is the resend path and only yields a new otpId; every other
            // endpoint is treated as a code confirmation.
            if (!apiPath.equals(Endpoint.checkPhoneNumberForRegister)) {
                // Code "00" alone is not enough to advance: the parsed item must also carry a
                // userTempId, otherwise the attempt counts as wrong.
                if (response.errorCode.equals("00")) {
                    try {
                        OtpItem otpItem = otpPresenter.toOtpItem(response);
                        if (otpItem.getUserTempId() != null) {
                            Fragment signupFragment = new SignupInfoFragment();
                            Bundle b = new Bundle();
                            b.putString("phoneNumber", phoneNumber);
                            // Reset continues with the phone and otpId plus the isForgetPassword
                            // flag; signup passes userTempId and fullName instead. Both carry
                            // referenceCode.
                            if (apiPath.equals(Endpoint.validateOtpForResetPassword)) {
                                b.putString("otpId", otpId);
                                b.putBoolean("isForgetPassword", true);
                            } else {
                                b.putString("userTempId", otpItem.getUserTempId());
                                b.putString("fullName", fullName);
                            }
                            b.putString("referenceCode", referenceCode);
                            signupFragment.setArguments(b);
                            if (getActivity() != null) {
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // The next screen is added on top of this one in R.id.fragment,
                                // registered under PasswordFragment.TAG.
                                fragmentTransaction.add(R.id.fragment, signupFragment, PasswordFragment.TAG);
                                fragmentTransaction.commit();
                            }
                        } else {
                            wrongCount++;
                            errorText.setVisibility(View.VISIBLE);
                            // The error line is shown for 5000 ms; posting through pinEntry runs
                            // the hide on the UI thread.
                            pinEntry.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    errorText.setVisibility(View.GONE);
                                }
                            }, 5000);
                            // The check is for equality with 2, so the limit dialog appears on the
                            // second failure and dialogAction 1 sends its OK back a screen.
                            if (wrongCount == 2) {

                                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                dialogAction = 1;
                                errorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));

                                errorDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed is handed to onError with no response
                        // object, so only the progress and keyboard cleanup there runs.
                        onError(ticketId, BaseController.ErrorType.INVALID_RESPONSE, null);
                    }
                } else {
                    // A non-"00" code on a confirm endpoint is counted exactly like a code without
                    // userTempId: show the error for 5 s, then the dialog on the second failure.
                    wrongCount++;
                    errorText.setVisibility(View.VISIBLE);
                    pinEntry.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            errorText.setVisibility(View.GONE);
                        }
                    }, 5000);
                    if (wrongCount == 2) {

                        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                        dialogAction = 1;
                        errorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));

                        errorDialog.show();
                    }

                }
            } else {
                // Resend result: a parse failure is only logged, and the previous otpId stays in
                // use.
                try {
                    OtpItem otpItem = otpPresenter.toOtpItem(response);
                    otpId = otpItem.getOtpId();
                } catch (Exception e) {
                    PaymentHelper.logExceptionByCode(e, new StringBuilder("exception = "), TAG, Log.DEBUG);
                }
            }
        } else {
            Log.d(TAG, "response = null");
        }
    }

    @Override
    public void onError(int ticketId, BaseController.ErrorType errorType, ApiResponse response) {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        if (response != null) {
            // Error "138" still carries a usable code id, so otpId is refreshed and the attempt is
            // not counted.
            if (response.errorCode.equals("138")) {

                try {
                    OtpItem otpItem = otpPresenter.toOtpItem(response);
                    otpId = otpItem.getOtpId();
                } catch (Exception e) {
                    PaymentHelper.logExceptionByCode(e, new StringBuilder("exception = "), TAG, Log.DEBUG);
                }
            } else {
                // Any other error counts as a wrong attempt, and the server's errorDescription is
                // shown in the error line for 5 s.
                wrongCount++;
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(response.errorDescription);
                Log.d(TAG, "errorCode = " + response.errorCode);
                pinEntry.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        errorText.setVisibility(View.GONE);
                    }
                }, 5000);
                if (wrongCount == 2) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    errorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                    // dialogAction is set before show(), so the button callback always sees 1 and
                    // goes back.
                    dialogAction = 1;
                    errorDialog.show();
                }
            }
        }
    }
}
