/*
 * Runs the forgot-password flow: the user enters a phone number, receives an OTP, then enters and
 * confirms a new password. Each edit to the OTP, confirm-password and new-password fields is
 * copied into the shared forgotPassword object, which is then re-posted to forgotPasswordLiveData
 * so its observer always sees the whole current form. While the fragment is resumed, smsReceiver
 * listens for SMS Retriever broadcasts. Once otpSent is true, it launches the user-consent screen,
 * whose result fills otpField automatically. initData must create forgotPassword before any text
 * callback fires, and setupViews must build binding before loadData attaches the click listeners.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.brivinia.soft.vn.model.entities.ForgotPassword;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.api.ContractViewModel;
import app.api.ResendOtpVerifyCallback;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseFragment;
import dialog.NoticeDialog;
import app.ui.binding.FormBinding;
import app.ui.forgotpassword.CheckPhoneClickListener;
import app.ui.forgotpassword.ForgotPasswordInfoCallback;
import app.ui.forgotpassword.ForgotPasswordViewModel;
import app.ui.forgotpassword.OtpErrorDialogCallback;
import app.ui.forgotpassword.PasswordVisibilityClickListener;
import app.ui.forgotpassword.ResendOtpClickListener;
import app.ui.forgotpassword.ResendOtpResponseCallback;
import app.ui.forgotpassword.ResetPasswordClickListener;
import app.ui.forgotpassword.SendOtpCallback;
import app.ui.forgotpassword.ToggleVisibilityClickListener;
import app.util2.AppUtils;
import retrofit2.Call;

public class ForgotPasswordFragment extends BaseFragment<ForgotPasswordViewModel>
        implements EditTextField.TextChangedListener {
    public static final int FLAG = 0;
    public FormBinding binding;
    /**
     * True while the OTP step is showing. It gates SMS auto-fill and decides whether
     * toggleOtpVisibility returns to the phone step or leaves the screen.
     */
    public boolean otpSent = false;
    /**
     * Permits one automatic fill only. The consent result clears it, and nothing in this class
     * sets it back to true.
     */
    public boolean canAutoFill = true;
    /**
     * The same ForgotPassword instance is posted on every relevant edit, so each emission carries
     * all fields entered so far, not just the one that changed.
     */
    public final MutableLiveData<ForgotPassword> forgotPasswordLiveData = new MutableLiveData<>();
    public ForgotPassword forgotPassword;
    public NoticeDialog pendingRequest;
    public String pendingPhone;

    /**
     * Registered as a field initializer because the Activity Result API needs registration while
     * the fragment is being created, before it is started.
     */
    public ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    ActivityResult activityResult = o;
                    // A cancelled or denied consent, or a result without data, leaves the OTP
                    // field empty and canAutoFill still true, so a later SMS can try again.
                    if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) return;
                    String smsMessage = activityResult.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The extracted code goes into otpField, which onTextChanged2 maps to the
                    // OTP.
                    binding.otpField.setText(AppUtils.extractOtpCode(smsMessage));
                    canAutoFill = false;
                }
            });

    /**
     * Receives broadcasts only between onResume and onPause, where it is registered and
     * unregistered.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores broadcasts that arrive before the OTP step or after a code was already
            // filled, so a stray SMS never opens the consent screen.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action) && otpSent && canAutoFill) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Only SUCCESS is handled. Any other status code, such as a timeout, drops the
                // broadcast silently and the user types the code by hand.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // If no activity can handle the consent intent, the exception is
                            // swallowed and the OTP field simply stays as it was.
                            smsConsentLauncher.launch(consentIntent, null);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }

            }
        }
    };

    /**
     * fieldName must equal one of these two string resources for a value to be stored. The full
     * field text is read via getTextInput instead of newText. Any other name still re-posts the
     * unchanged object.
     */
    @Override
    public void onTextChanged2(String fieldName, String newText) {
        if (fieldName.equals(getString(R.string.otp))) {
            forgotPassword.setOtp(binding.otpField.getTextInput());
        } else if (fieldName.equals(getString(R.string.text_title_confirm_password))) {
            forgotPassword.setConfirmPassword(binding.confirmPasswordField.getTextInput());
        }
        forgotPasswordLiveData.setValue(forgotPassword);
    }

    @Override
    public void setupViews() {
        // Each required view is looked up in turn. The first null breaks the chain and leaves id
        // set to that view's resource, which the exception at the end names.
        View view = getView();
        if (view != null) {
            int id = R.id.btnConfirmNewPass;
            TextView confirmNewPassButton = view.findViewById(id);
            if (confirmNewPassButton != null) {
                id = R.id.btnSendOPT;
                TextView sendOtpButton = view.findViewById(id);
                if (sendOtpButton != null) {
                    id = R.id.clForgotPassword;
                    ConstraintLayout forgotPasswordLayout = view.findViewById(id);
                    if (forgotPasswordLayout != null) {
                        id = R.id.clNewPassword;
                        ConstraintLayout newPasswordLayout = view.findViewById(id);
                        if (newPasswordLayout != null) {
                            id = R.id.edtConfirmPassword;
                            EditTextField confirmPasswordField = view.findViewById(id);
                            if (confirmPasswordField != null) {
                                id = R.id.edtNewPassword;
                                EditText newPasswordEdit = view.findViewById(id);
                                if (newPasswordEdit != null) {
                                    id = R.id.edtOTP;
                                    EditTextField otpField = view.findViewById(id);
                                    if (otpField != null) {
                                        id = R.id.edtPhoneNumber;
                                        EditTextField phoneNumberField = view.findViewById(id);
                                        if (phoneNumberField != null) {
                                            id = R.id.ivBack;
                                            ImageView backIcon = view.findViewById(id);
                                            if (backIcon != null) {
                                                id = R.id.ivHintPassword;
                                                ImageView hintPasswordIcon = view.findViewById(id);
                                                if (hintPasswordIcon != null) {
                                                    id = R.id.ivShowHintPassword;
                                                    TextView showHintPasswordView = view.findViewById(id);
                                                    if (showHintPasswordView != null) {
                                                        id = R.id.llHintPassword;
                                                        LinearLayoutCompat hintPasswordLayout = view.findViewById(id);
                                                        if (hintPasswordLayout != null) {
                                                            id = R.id.showPassword;
                                                            ImageView showPasswordIcon = view.findViewById(id);
                                                            if (showPasswordIcon != null) {
                                                                id = R.id.tvImportant;
                                                                TextView importantText = view.findViewById(id);
                                                                if (importantText != null) {
                                                                    id = R.id.tvMessageOTP;
                                                                    TextView otpMessageText = view.findViewById(id);
                                                                    if (otpMessageText != null) {
                                                                        id = R.id.tvOTP;
                                                                        TextView otpText = view.findViewById(id);
                                                                        if (otpText != null) {
                                                                            id = R.id.tvResendOTP;
                                                                            TextView resendOtpText = view.findViewById(id);
                                                                            if (resendOtpText != null) {
                                                                                id = R.id.tvTitleForgotPassword;
                                                                                TextView forgotPasswordTitle = view.findViewById(id);
                                                                                if (forgotPasswordTitle != null) {
                                                                                    id = R.id.tvTitlePassword;
                                                                                    TextView passwordTitle = view.findViewById(id);
                                                                                    if (passwordTitle != null) {
                                                                                        binding = new FormBinding((ConstraintLayout) view,
                                                                                                confirmNewPassButton, sendOtpButton, forgotPasswordLayout, newPasswordLayout,
                                                                                                confirmPasswordField, newPasswordEdit, otpField, phoneNumberField,
                                                                                                backIcon, hintPasswordIcon, showHintPasswordView, hintPasswordLayout,
                                                                                                showPasswordIcon, importantText, otpMessageText, otpText, resendOtpText,
                                                                                                forgotPasswordTitle, passwordTitle);
                                                                                        // The phone and OTP fields accept only numbers, and
                                                                                        // the confirm-password field masks its input.
                                                                                        phoneNumberField.setNumberInputType();
                                                                                        binding.confirmPasswordField.enablePasswordMode();
                                                                                        binding.otpField.setNumberInputType();
                                                                                        // The submit button starts enabled; input checks are
                                                                                        // left to the click and observer code.
                                                                                        binding.submitButton.setEnabled(true);
                                                                                        // The clickable span covers a fixed character range,
                                                                                        // 29 up to but not including 36, of submitView's
                                                                                        // current text. setSpan throws
                                                                                        // IndexOutOfBoundsException if the text is shorter
                                                                                        // than 36 characters, so a change to that string
                                                                                        // must keep the range inside it.
                                                                                        SpannableString ss = new SpannableString(binding.submitView.getText().toString());
                                                                                        ClickableSpan clickableSpan = new ClickableSpan() {
                                                                                            @Override
                                                                                            public void onClick(@NonNull View widget) {
                                                                                                // Tapping the linked text re-sends the OTP for the
                                                                                                // number currently typed. The response goes to a
                                                                                                // ViewModelCallbackWrapper, built from a
                                                                                                // ContractViewModel over viewModel.loading and a
                                                                                                // ResendOtpVerifyCallback around
                                                                                                // viewModel.resendOtpCallback.
                                                                                                AppUtils.hideKeyboard(getView());
                                                                                                String phoneNumber = binding.phoneField.getTextInput();
                                                                                                ContractViewModel repository = new ContractViewModel(viewModel.loading);
                                                                                                ContractViewModel.ContractListener listener = viewModel.resendOtpCallback;
                                                                                                Call call = AppUtils.getApiService().sendOtp(phoneNumber, "1", "", "", "");
                                                                                                ResendOtpVerifyCallback wrapper = new ResendOtpVerifyCallback(listener);
                                                                                                // Retrofit's enqueue runs the request asynchronously
                                                                                                // and delivers the result to the callback later, so
                                                                                                // this click handler returns at once.
                                                                                                call.enqueue(new ViewModelCallbackWrapper(repository, wrapper));
                                                                                            }
                                                                                        };
                                                                                        ss.setSpan(clickableSpan, 29, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                                        binding.submitView.setText(ss);
                                                                                        // Without LinkMovementMethod, the ClickableSpan
                                                                                        // would never receive the tap.
                                                                                        binding.submitView.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                        binding.submitView.setLinkTextColor(getResources().getColor(R.color.color_main));

                                                                                        // Both custom fields report edits to onTextChanged2,
                                                                                        // which tells them apart by field name.
                                                                                        binding.otpField.setTextChanged(this);
                                                                                        binding.confirmPasswordField.setTextChanged(this);
                                                                                        // The new-password field uses a standard
                                                                                        // TextWatcher. Only afterTextChanged acts, copying
                                                                                        // the whole text and re-posting the form once per
                                                                                        // edit.
                                                                                        binding.passwordField.addTextChangedListener(new TextWatcher() {
                                                                                            @Override
                                                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                            }

                                                                                            @Override
                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                            }

                                                                                            @Override
                                                                                            public void afterTextChanged(Editable s) {
                                                                                                forgotPassword.setNewPassword(binding.passwordField.getText().toString());
                                                                                                forgotPasswordLiveData.setValue(forgotPassword);
                                                                                            }
                                                                                        });
                                                                                        // Returning here on success is what keeps the
                                                                                        // missing-view exception below from being reached.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when one lookup returned null. id still holds that view's resource, so
            // the message names the exact missing view.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Must run before any text callback, since onTextChanged2 and the password watcher write
        // into this object without checking for null.
        forgotPassword = new ForgotPassword();
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // Every keyboard hide also steps back: from the OTP step to the phone step, or off the
        // screen when otpSent is false.
        toggleOtpVisibility();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public Class<ForgotPasswordViewModel> getViewModelClass() {
        return ForgotPasswordViewModel.class;
    }

    @Override
    public void setupObservers() {
        // All four observers are tied to this fragment's lifecycle, so they receive values only
        // while it is active. Each observer is given the fragment itself.
        viewModel.otpData.observe(this, new SendOtpCallback(this));
        viewModel.otpVerifyData.observe(this, new OtpErrorDialogCallback(this));
        viewModel.resendOtpData.observe(this, new ResendOtpResponseCallback(this));
        // This observer receives every re-post of forgotPassword from the text callbacks.
        forgotPasswordLiveData.observe(this, new ForgotPasswordInfoCallback(this));
    }

    @Override
    public void loadData() {
        // Needs binding, so setupViews must have run first, otherwise each of these calls fails on
        // a null binding.
        binding.firstIcon.setOnClickListener(new ResendOtpClickListener(this));
        binding.hintView.setOnClickListener(new CheckPhoneClickListener(this));
        binding.submitButton.setOnClickListener(new ResetPasswordClickListener(this));
        binding.passwordToggleIcon.setOnClickListener(new PasswordVisibilityClickListener(this));
        binding.secondIcon.setOnClickListener(new ToggleVisibilityClickListener(this));
    }

    @Override
    public void setupListeners() {
    }

    /**
     * With otpSent true, it shows the phone step again and hides the OTP layout, which keeps its
     * space because it is INVISIBLE, not GONE. Resetting otpSent also makes smsReceiver ignore
     * further SMS. With otpSent false, it leaves for the start destination.
     */
    public void toggleOtpVisibility() {
        if (otpSent) {
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.otpLayout.setVisibility(View.INVISIBLE);
            otpSent = false;
        } else {
            this.navigateToStartDestination();
        }
    }

    /**
     * True for null or zero-length text. Whitespace is not trimmed, so input of a single space
     * gives false.
     */
    public final boolean isFieldEmpty(EditTextField editText) {
        return TextUtils.isEmpty(editText.getTextInput());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume. unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered, so these two calls must stay paired.
        getActivity().unregisterReceiver(smsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The permission argument makes the system deliver only broadcasts from senders holding
        // SmsRetriever.SEND_PERMISSION. Registration repeats on every resume and is undone on
        // every pause.
        getActivity().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
    }


}
