/*
 * Collects a six-digit OTP for either sign-up or password reset, verifies it through
 * WalletUserController, and moves to PasswordFragment when verification succeeds. onCreateView
 * reads the arguments, masks the phone number, starts a 30-second resend countdown, and wires the
 * pin listener that sends the code. The controller reports back through onSuccess and onError, and
 * both share one wrong-attempt counter. On the second failure, a dialog opens whose OK button
 * leaves the screen. pendingAction records why the shared MessageDialog was shown, so its OK
 * handler knows whether to navigate back.
 */
package app.signup;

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

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.dialog.MessageDialog;
import app.payment.checkout.ApiResponse;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.brivinia.soft.vn.smartdealer.R;

import org.json.JSONException;

public class OtpInputFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {
    public TextView descriptionText;
    public String pin;
    public String phoneNumber = "";
    public String fullName = "";
    public String otpId = "";
    public boolean isForgetPassword;
    public MessageDialog dialog;
    /**
     * Counts failed verifications on this screen. It is reset to zero each time the view is
     * created, and the exceeded dialog fires when it equals 2.
     */
    public int wrongAttempts;
    public TextView errorText;
    public WalletUserController presenter;
    public TextView resendText;
    public PinEntryEditText pinEntry;
    public PinEntryEditText.OnPinEnteredListener pinEnteredListener;
    public static final String TAG = OtpInputFragment.class.getSimpleName();
    /**
     * Starts at -1. The code sets it to 0 when the network is missing and to 1 when the attempt
     * limit is reached. Only 1 makes the dialog's OK button go back.
     */
    public int pendingAction = -1;
    public String referenceCode;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        // The counter is reset here, so recreating the view also resets the attempt limit.
        this.wrongAttempts = 0;
        if (getArguments() != null) {
            this.phoneNumber = getArguments().getString("phoneNumber");
            this.otpId = getArguments().getString("otpId");
            // A missing reference code becomes an empty string, so it can later be put in the next
            // fragment's bundle without a null check.
            this.referenceCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            this.fullName = getArguments().getString("fullName") != null ? getArguments().getString("fullName") : "";
            this.isForgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }
        CharSequence displayPhoneNumber = "******";
        // Only the tail after index 6 is shown. For example, "0912345678" becomes "******5678". A
        // number of six characters leaves an empty tail, and one of five or fewer shows only the
        // six stars.
        if (this.phoneNumber.length() > 5) {
            StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("******");
            stringBuilder.append(this.phoneNumber.substring(5 + 1, this.phoneNumber.length()));
            displayPhoneNumber = stringBuilder.toString();
        }
        this.descriptionText = view.findViewById(R.id.tvOtpDes);

        // In reset mode, the caller supplies the full description under "forgetDesc", and the
        // masked number is not used.
        if (this.isForgetPassword) {
            this.descriptionText.setText(getArguments().getString("forgetDesc"));
        } else {
            this.descriptionText.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + displayPhoneNumber);
        }
        ((ImageView) view.findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getActivity().onBackPressed();
                try {
                    // The timer is also cancelled when leaving, so its callbacks stop after the
                    // screen is popped. Any exception from cancel is ignored.
                    resendTimer.cancel();
                } catch (Exception e) {
                }
            }
        });
        this.errorText = view.findViewById(R.id.invalid_phone_error);
        this.resendText = view.findViewById(R.id.tvResendOtp);
        this.resendText.setOnClickListener(this);
        // Resend stays unclickable until the countdown's onFinish enables it.
        this.resendText.setClickable(false);
        this.resendText.setVisibility(View.VISIBLE);

        // count down timer
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // if fragment on not attached
                if (!isAdded()) {
                    return;
                }

                // From API 24 the two-argument fromHtml is used with flag 0. Older versions fall
                // back to the deprecated single-argument form, and both render the same coloured
                // text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    OtpInputFragment.this.resendText.setText(Html.fromHtml(OtpInputFragment.this.getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + (millisUntilFinished / 1000) + "s)", 0));
                } else {
                    //noinspection deprecation
                    OtpInputFragment.this.resendText.setText(Html.fromHtml(OtpInputFragment.this.getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + (millisUntilFinished / 1000) + "s)"));
                }
            }

            public void onFinish() {
                // if fragment on not attached
                if (!isAdded()) {
                    return;
                }
                OtpInputFragment.this.resendText.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    OtpInputFragment.this.resendText.setText(Html.fromHtml("<font color=#057aff>" + OtpInputFragment.this.getResources().getString(R.string.resend_otp_again), 0));
                } else {
                    //noinspection deprecation
                    OtpInputFragment.this.resendText.setText(Html.fromHtml("<font color=#057aff>" + OtpInputFragment.this.getResources().getString(R.string.resend_otp_again)));
                }
                try {
                    OtpInputFragment.this.resendTimer.cancel();
                } catch (Exception e) {
                }
            }
        }.start();
        this.pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        this.pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Six digits is the OTP length. The pin listener fires once this many digits are typed.
        this.pinEntry.setMaxLength(6);
        this.presenter = new WalletUserController(getActivity());
        // Registering as the listener routes the controller's results back into onSuccess and
        // onError below.
        this.presenter.listener = this;
        this.pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                PaymentLogger.debug(OtpInputFragment.TAG, Log.DEBUG, " onPinEntered");
                pin = str.toString();
                if (pin != null && !pin.equals("")) {
                    pin = str.toString();
                    // The request goes out only while the fragment is attached and online, and a
                    // progress dialog is shown until onSuccess or onError hides it.
                    if (isAdded() && NetworkUtils.isNetworkAvailable(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        // The endpoint is chosen by the mode. onSuccess compares against the same
                        // endpoints to decide what goes into the next fragment's bundle.
                        if (isForgetPassword) {
                            presenter.confirmOtp(phoneNumber, otpId, pin, Endpoint.validateOtpForResetPassword);
                        } else {
                            presenter.confirmOtp(phoneNumber, otpId, pin, Endpoint.validateOtpForRegister);
                        }
                    } else {
                        PaymentLogger.log(OtpInputFragment.TAG, Log.DEBUG, "Network is not available");
                        // The dialog used here is created further down in this method. That is
                        // safe only because this listener runs after the user types, once
                        // onCreateView has finished.
                        pendingAction = 0;
                        dialog.setMessage(getString(R.string.str_network));
                        dialog.show();
                    }
                }
            }
        };
        if (this.pinEntry != null) {
            this.pinEntry.setAnimateText(false);
            // Clearing before attaching the listener starts the entry empty, so no stale text can
            // trigger a request.
            this.pinEntry.clearText();
            this.pinEntry.setOnPinEnteredListener(this.pinEnteredListener);
        }
        this.dialog = new MessageDialog(getActivity());
        this.dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        this.dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(this.dialog, new ActionCallback() {
            @Override
            public void onAction() {
                // Only pendingAction 1, the exceeded-attempt case, navigates back. A
                // network-warning OK leaves the user on this screen to retry.
                if (pendingAction != 0 && pendingAction == 1) {
                    getActivity().onBackPressed();
                }
            }
        }));
        this.dialog.setOkButtonText(getString(R.string.dialog_ok_button));
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
    }

    public CountDownTimer resendTimer;

    public void onDestroy() {
        super.onDestroy();
        // The pin listener field is cleared when the fragment is destroyed.
        this.pinEnteredListener = null;
    }

    @Override
    public void onError(int actionCode, BaseController.ErrorType errorType, ApiResponse response) {
        // The progress dialog is hidden first, whatever the outcome, because it was shown before
        // the request.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            // This is wrapped because getActivity may be null after detach, which would make
            // getCurrentFocus throw.
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        if (response != null) {
            // Code "138" does not count as a wrong attempt. The response is parsed into a new
            // otpId, so the next entered pin is checked against it.
            if (response.errorCode.equals("138")) {
                try {
                    OtpItem otpItem = this.presenter.toOtpItem(response);
                    this.otpId = otpItem.getOtpId();
                    return;
                } catch (Exception exception) {
                    PaymentHelper.logExceptionByCode(exception, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                    return;
                }
            } else {
                // Any other error increments the counter and shows the server's description for
                // five seconds.
                wrongAttempts++;
                this.errorText.setVisibility(View.VISIBLE);
                this.errorText.setText(response.errorDescription);
                Log.d(TAG, "errorCode = " + response.errorCode);
                this.pinEntry.postDelayed(new Runnable() {
                    public void run() {
                        OtpInputFragment.this.errorText.setVisibility(View.GONE);
                    }
                }, 5000);
                // The check uses equality, so the dialog opens on the second failure only. Setting
                // pendingAction to 1 makes its OK button leave the screen.
                if (this.wrongAttempts == 2) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    this.dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                    this.pendingAction = 1;
                    this.dialog.show();
                }
            }
        }
    }

    /**
     * The handler is empty, so a click on resendText has no effect here even after onFinish makes
     * it clickable.
     */
    public void onClick(View view) {

    }

    @Override
    public void onSuccess(int actionCode, ApiPath apiPath, ApiResponse response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {
        }
        if (response != null) {
            Log.d(TAG, "response = " + response.toJson().toString());
            // Results from the phone-check endpoint are ignored here. Only OTP validation results
            // go through the branches below.
            if (!apiPath.equals(Endpoint.checkPhoneNumberForRegister)) {
                if (response.errorCode.equals("00")) {
                    try {
                        OtpItem otpItem = this.presenter.toOtpItem(response);

                        // Success needs both code "00" and a userTempId, which moves the user to
                        // PasswordFragment. For reset, the current otpId and the reset flag are
                        // passed on. For sign-up, userTempId and fullName are passed instead.
                        if (otpItem.getUserTempId() != null) {
                            Fragment fragment = new PasswordFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber", this.phoneNumber);
                            if (apiPath.equals(Endpoint.validateOtpForResetPassword)) {
                                bundle.putString("otpId", this.otpId);
                                bundle.putBoolean("isForgetPassword", true);
                            } else {
                                bundle.putString("userTempId", otpItem.getUserTempId());
                                bundle.putString("fullName", this.fullName);
                            }
                            bundle.putString("referenceCode", referenceCode);
                            fragment.setArguments(bundle);
                            if (getActivity() != null) {
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.fragment, fragment, PasswordFragment.TAG);
                                // commitAllowingStateLoss lets the replace happen even if the
                                // callback arrives after the activity saved its state.
                                fragmentTransaction.commitAllowingStateLoss();
                                return;
                            }
                            return;
                        }
                        // A "00" response without userTempId is treated as a wrong attempt. The
                        // error view is shown without new text, so it keeps whatever it last
                        // displayed.
                        this.wrongAttempts++;
                        this.errorText.setVisibility(View.VISIBLE);
                        this.pinEntry.postDelayed(new Runnable() {
                            public void run() {
                                OtpInputFragment.this.errorText.setVisibility(View.GONE);
                            }
                        }, 5000);
                        if (this.wrongAttempts == 2) {
                            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                            this.pendingAction = 1;
                            this.dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                            this.dialog.show();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        // If parsing fails, onError is called with a null response. That path only
                        // hides the progress dialog and keyboard, so the counter is not changed.
                        onError(actionCode, BaseController.ErrorType.INVALID_RESPONSE, null);
                        return;
                    }
                }
                // A code other than "00" is counted the same way: the error view is shown for five
                // seconds, and the exceeded dialog opens on the second failure.
                this.wrongAttempts++;
                this.errorText.setVisibility(View.VISIBLE);
                this.pinEntry.postDelayed(new Runnable() {
                    public void run() {
                        OtpInputFragment.this.errorText.setVisibility(View.GONE);
                    }
                }, 5000);
                if (this.wrongAttempts == 2) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    this.pendingAction = 1;
                    this.dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                    this.dialog.show();
                    return;
                }
                return;
            }
            return;
        }
        // A null response only logs, after the progress dialog and keyboard have already been
        // hidden.
        Log.d(TAG, "response = null");
    }
}
