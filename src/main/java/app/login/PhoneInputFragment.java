/*
 * First login step, where the user types a phone number that is checked for length and carrier
 * before WalletUserController.requestSecureCode sends it to the server. This fragment receives the
 * server's answer. A 00 answer replaces this screen with PasswordLoginFragment, or with
 * OtpFragment when the request went to the registration endpoint. Other codes except 02 show a
 * fixed alert message. An 03 error for a ten-digit number offers registration in a two-button
 * dialog, whose continue action repeats the request against the registration endpoint. The
 * hasError flag, set by the text watcher and the continue click, decides which border the focus
 * listener draws.
 */
package app.login;

import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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

import androidx.fragment.app.FragmentTransaction;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.signup.OtpFragment;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.brivinia.soft.vn.smartdealer.R;


public class PhoneInputFragment extends Fragment implements BaseController.ResponseListener {

    public EditText phoneEdit;

    /**
     * Recreated for every request so that the latest request reports to this fragment; onSuccess
     * also uses it to convert the response.
     */
    public WalletUserController otpRequester;
    public ImageView continueButton;
    public TextView errorText;
    public MessageDialog alertDialog;
    public LinearLayout phoneLayout;
    /**
     * True after an invalid entry; while it is set, the focus listener keeps the error border
     * whatever the focus.
     */
    public boolean hasError;

    public static final String TAG = PhoneInputFragment.class.getSimpleName();

    /**
     * Read from the arguments and forwarded unchanged to PasswordLoginFragment. It stays false
     * when no arguments are given.
     */
    public boolean sessionTimeOut;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.login_fragment_input_phone, container, false);

        // Goes back and hides the keyboard through the tapped view's window.
        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                Utility.hideKeyboard(getActivity(), v);
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            sessionTimeOut = args.getBoolean("sessionTimeOut");
        }

        continueButton = (ImageView) v.findViewById(R.id.login_btn_continue);
        phoneEdit = (EditText) v.findViewById(R.id.login_edt_phonenumber);
        // The length checks in phoneTextWatcher run on every edit.
        phoneEdit.addTextChangedListener(phoneTextWatcher);

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The error border takes priority; otherwise the border is blue while focused and
                // the main background when not.
                if (hasError) {
                    phoneLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                } else {
                    if (hasFocus) {
                        phoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        phoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            }
        });

        errorText = (TextView) v.findViewById(R.id.invalid_phone_error);
        // Stays unclickable until the watcher sees exactly ten characters.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString());
                // An empty carrier name from DeviceUtils marks the number as not accepted; the
                // else branch then disables continue and shows the error border.
                if (!DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString()).equals("")) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);

                    DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString());
                    if (DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString()).equals("")) {
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        // A new controller per click, with this fragment as listener, so the
                        // answer lands in onSuccess or onError.
                        otpRequester = new WalletUserController(getActivity());
                        otpRequester.listener = PhoneInputFragment.this;
                        //check network connect before request action
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // The login check endpoint; onSuccess later tells login from
                            // registration by the ApiPath it receives.
                            otpRequester.requestSecureCode(phoneEdit.getText().toString(), Endpoint.checkPhoneNumberForLogin);
                        } else {
                            ((BaseActivity) getActivity()).showProgressDialog(false);
                            // The progress dialog was shown before the network check, so it is
                            // hidden again before the alert.
                            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                            //show alert dialog
                            if (Utility.isActivityAlive(getActivity())) {
                                alertDialog.setMessage(getResources().getString(R.string.str_network));
                                alertDialog.show();
                            } else {
                                PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                            }
                        }
                    }
                    // The keyboard is hidden whatever the outcome of the request.
                    Utility.hideKeyboard(getActivity(), v);
                } else {
                    continueButton.setImageDrawable(getActivity().getDrawable(R.drawable.continue_disable));
                    errorText.setVisibility(View.VISIBLE);
                    phoneLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    continueButton.setClickable(false);
                    // Set so that the focus listener keeps the red border until the text changes.
                    hasError = true;
                }

            }
        });

        phoneLayout = (LinearLayout) v.findViewById(R.id.phoneInputLayout);
        //alertDialog
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // OK runs DismissCallback, which has no action of its own.
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DismissCallback()));
        dialog.setOkButtonText(getString(R.string.dialog_ok_button));
        alertDialog = dialog;
        return v;
    }

    /**
     * Fires on each edit and sorts the length: under 10 disables continue, over 10 flags an error,
     * exactly 10 enables it.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing the tenth digit enables continue and clears the error; an eleventh digit sets
            // the error, and deleting back to ten clears it again.
            if (s.length() < 10) {
                continueButton.setImageDrawable(getActivity().getDrawable(R.drawable.continue_disable));
                continueButton.setClickable(false);
            } else if (s.length() > 10) {
                continueButton.setImageDrawable(getActivity().getDrawable(R.drawable.continue_disable));
                errorText.setVisibility(View.VISIBLE);
                phoneLayout.setBackgroundResource(R.drawable.error_invalid_input);
                continueButton.setClickable(false);
                hasError = true;
                // Returns early so hasError stays true; the other two branches fall through and
                // clear it.
                return;
            } else {
                continueButton.setClickable(true);
                errorText.setVisibility(View.GONE);
                phoneLayout.setBackgroundResource(R.drawable.custom_bg_blue);
                continueButton.setImageDrawable(getActivity().getDrawable(R.drawable.continue_enable));
            }
            hasError = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            if (response != null) {
                // Converted before the code check, so a response the controller cannot turn into
                // an OtpItem goes to the catch below.
                OtpItem
                        verifyResponse = otpRequester.toOtpItem(response);
                Log.d(TAG, "otpId = " + verifyResponse.getOtpId());
                // Code 02 gets no reaction at all; 00 navigates, and any other code shows a fixed
                // message in the alert.
                if (!response.errorCode.equals("02")) {
                    if (response.errorCode.equals("00")) {
                        //request OTP success -> goto next screen
                        Fragment fragment;
                        FragmentTransaction t;
                        // The register path opens OtpFragment with the otpId and an empty
                        // referenceCode. Every other path opens PasswordLoginFragment with the
                        // number and the session flag.
                        if (apiPath.equals(Endpoint.checkPhoneNumberForRegister)) {
                            fragment = new OtpFragment();
                            Bundle arg = new Bundle();
                            arg.putString("phoneNumber", phoneEdit.getText().toString());
                            arg.putString("otpId", verifyResponse.getOtpId());
                            arg.putString("referenceCode", "");
                            fragment.setArguments(arg);

                            t = getActivity().getSupportFragmentManager().beginTransaction();
                        } else {
                            fragment = new PasswordLoginFragment();
                            Bundle arg = new Bundle();
                            arg.putString("phoneNumber", phoneEdit.getText().toString());
                            arg.putBoolean("sessionTimeOut", sessionTimeOut);
                            fragment.setArguments(arg);

                            t = getActivity().getSupportFragmentManager().beginTransaction();
                        }

                        // Added to the back stack so that back returns to this number screen.
                        t.addToBackStack(null);
                        t.replace(R.id.fragment, fragment, null);
                        // Allows the commit even after the activity has saved its state, at the
                        // cost of this transaction being missing from that saved state.
                        t.commitAllowingStateLoss();
                    } else {
                        alertDialog.setMessage("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
                        alertDialog.show();
                    }
                }
            } else {
                PaymentLogger.debug(TAG, Log.DEBUG, "response = null");
            }

        } catch (Exception e) {
            // Any exception during handling is reported as INVALID_RESPONSE with no response,
            // which makes onError show its fixed message.
            onError(requestCode, BaseController.ErrorType.INVALID_RESPONSE, null);
        }

    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType,
                        ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            Log.d(TAG, "errorCode = " + response.errorCode);
            // An 03 code with a ten-digit number leads to the registration offer; any other length
            // only shows the error text.
            if (response.errorCode.equals("03")) {
                if (phoneEdit != null && phoneEdit.getText() != null) {
                    int phoneLength = phoneEdit.getText().toString().length();
                    if (phoneLength != 10) {
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                // Labels are set only where the dialog exposes the views.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getActivity());
                if (dialog.titleView != null) {
                    dialog.titleView.setText("Thông Báo");
                }
                if (dialog.confirmButton != null) {
                    dialog.confirmButton.setText("Bỏ qua");
                }
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setText("Tiếp tục");
                    dialog.cancelButton.setVisibility(View.VISIBLE);
                }

                // The confirm button gets ConfirmCallback, which does nothing of its own; the
                // continue action goes on the cancel button.
                dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ConfirmCallback()));

                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString());
                        // Repeats the continue-button checks but targets the registration
                        // endpoint, whose 00 answer opens OtpFragment in onSuccess.
                        if (!DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString()).equals("")) {

                            DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString());
                            if (DeviceUtils.getPhoneCarrier(phoneEdit.getText().toString()).equals("")) {
                                errorText.setVisibility(View.VISIBLE);
                            } else {
                                otpRequester = new WalletUserController(getActivity());
                                otpRequester.listener = PhoneInputFragment.this;

                                // Here the progress dialog is shown only after the network check,
                                // so the offline branch has nothing to hide.
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    ((BaseActivity) getActivity()).showProgressDialog(true);
                                    otpRequester.requestSecureCode(phoneEdit.getText().toString(), Endpoint.checkPhoneNumberForRegister);
                                } else {
                                    PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                                    //show alert dialog
                                    if (Utility.isActivityAlive(getActivity())) {
                                        alertDialog.setMessage(getResources().getString(R.string.str_network));
                                        alertDialog.show();
                                    } else {
                                        PaymentLogger.log(TAG, Log.DEBUG, "Activity is not valid.");
                                    }
                                }
                            }
                        }
                    }
                };
                dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, action));
                String content;
                // Both branches build the same text; only the fromHtml overload differs by Android
                // version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    content = getString(R.string.phone_not_exist) + "<font color=#057aff> Tiếp tục";
                    dialog.setMessage(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    content = getString(R.string.phone_not_exist) + "<font color=#057aff> Tiếp tục";
                    dialog.setMessage(Html.fromHtml(content));
                }
                dialog.show();
            } else {
                // Other error codes show the server's description with the error border.
                errorText.setVisibility(View.VISIBLE);
                phoneLayout.setBackgroundResource(R.drawable.error_invalid_input);
                errorText.setText(response.errorDescription);
            }
        } else {
            // A missing response shows a fixed message; this includes the path from onSuccess's
            // catch.
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("Không kết nối được máy chủ!");
        }
    }


}
