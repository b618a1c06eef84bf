/*
 * Registration OTP screen that reads the phone number, countdown time, saved registration data and
 * register id from its arguments. It builds InfoRowBinding by hand from six looked-up views and
 * makes part of one label a link that asks the API to resend the OTP. While resumed, it listens
 * for SMS Retriever broadcasts. A successful broadcast launches the system consent intent through
 * consentLauncher, whose result writes the extracted code into the input and clears
 * autoFillEnabled so that later broadcasts are ignored. Verify and back clicks, and the otp,
 * resend and login live data from the view model, go to separate callback classes that are given
 * this fragment.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.brivinia.soft.vn.model.entities.register.DataSaveRegister;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.api.OrderViewModel;
import app.api.ResendOtpCallback;
import app.api.ViewModelCallbackWrapper;
import app.ui.binding.InfoRowBinding;
import dialog.NoticeDialog;
import app.base.BaseFragment;
import app.ui.otp.OtpBackClickListener;
import app.ui.otp.OtpLoginResponseCallback;
import app.ui.otp.OtpResendResponseCallback;
import app.ui.otp.OtpResponseCallback;
import app.ui.otp.OtpTextChangeListener;
import app.ui.otp.OtpVerifyClickListener;
import app.ui.otp.OtpViewModel;
import app.util2.AppUtils;
import retrofit2.Call;

public class OTPFragment extends BaseFragment<OtpViewModel> {
    public String phoneNumber;
    /**
     * Starts true and is cleared once a consent result fills the input; onReceive checks it before
     * starting another consent flow.
     */
    public boolean autoFillEnabled = true;
    public long otpTime;
    public DataSaveRegister dataSaveRegister;
    public NoticeDialog helper;
    public InfoRowBinding binding;
    public long registerId;
    public static final int defaultValue = 0;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. Only RESULT_OK with a non-null data intent fills
     * the field; a denial or cancellation leaves the input unchanged.
     */
    public ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    String message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    binding.input.setText(AppUtils.extractOtp(message));
                    autoFillEnabled = false;
                }
            }
        }
    });

    @Override
    public void initData() {
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("registerNumberPhone");
            otpTime = getArguments().getLong("registerOtpTime");
            dataSaveRegister = getArguments().getParcelable("registerDataSave");
            registerId = getArguments().getLong("registerID");
        }
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            TextView btnConfirmOtp = view.findViewById(R.id.btnConfirmOTP);
            EditTextField edtOtp = view.findViewById(R.id.edtOTP);
            ImageView ivBack = view.findViewById(R.id.ivBack);
            TextView tvMessageOtp = view.findViewById(R.id.tvMessageOTP);
            TextView tvOtp = view.findViewById(R.id.tvOTP);
            TextView tvResendOtp = view.findViewById(R.id.tvResendOTP);
            // Report the first required view that the layout lacks
            int missingId = 0;
            // The checks stop at the first null, so only one view is reported; if both edtOTP and
            // tvOTP were missing, the message would name edtOTP.
            if (btnConfirmOtp == null) {
                missingId = R.id.btnConfirmOTP;
            } else if (edtOtp == null) {
                missingId = R.id.edtOTP;
            } else if (ivBack == null) {
                missingId = R.id.ivBack;
            } else if (tvMessageOtp == null) {
                missingId = R.id.tvMessageOTP;
            } else if (tvOtp == null) {
                missingId = R.id.tvOTP;
            } else if (tvResendOtp == null) {
                missingId = R.id.tvResendOTP;
            }
            if (missingId != 0) {
                // getResourceName returns the full "package:type/name" form, so the message
                // identifies the exact view id.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
            }
            // The root view is cast to ConstraintLayout, so the layout's root must be that type or
            // this throws ClassCastException.
            binding = new InfoRowBinding((ConstraintLayout) view, btnConfirmOtp, edtOtp, ivBack, tvMessageOtp, tvOtp, tvResendOtp);
            binding.input.setNumberInputType();
            // The link covers characters 29 to 35 of this label's text, and setSpan throws if the
            // text is shorter than 36 characters.
            SpannableString spanTxt = new SpannableString(binding.valueText.getText().toString());
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.hideKeyboard(getView());

                    // The call goes through the wrapper so loading reflects progress and the
                    // outcome reaches resendCallback.
                    OrderViewModel handler = new OrderViewModel(viewModel.loading);
                    OrderViewModel.OrderListener listener = viewModel.resendCallback;
                    // registerId is sent as its decimal string form, for example 42 becomes "42".
                    Call call = AppUtils.getApiService().sendOtp(phoneNumber, "4", "", String.valueOf(registerId), "");
                    ResendOtpCallback callback = new ResendOtpCallback(listener);
                    call.enqueue(new ViewModelCallbackWrapper(handler, callback));
                }
            }, 29, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.valueText.setText(spanTxt);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            binding.valueText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.valueText.setLinkTextColor(getResources().getColor(R.color.color_main));
            // If the "registerOtpTime" argument was absent, getLong returns 0 and the countdown
            // starts from zero.
            binding.input.setTimeCountDown(otpTime);
            binding.input.setTextChanged(new OtpTextChangeListener(this));
        }
    }

    public void onResume() {
        super.onResume();
        // Asks Play services to watch for one incoming SMS from the given sender and then send
        // SMS_RETRIEVED_ACTION with a consent intent.
        SmsRetriever.getClient(context).startSmsUserConsent("VSHOP");
        IntentFilter intentFilter = new IntentFilter(
                SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold that
        // permission. The receiver is registered again on every resume and removed in onPause, so
        // the two calls stay paired.
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(smsReceiver);
    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After autoFillEnabled is cleared, a later broadcast does nothing, and the user types
            // the code by hand.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(
                    intent.getAction()) && autoFillEnabled) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Launching this intent shows the system prompt asking the user to share
                        // the message; the answer comes back through consentLauncher.
                        Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            consentLauncher.launch(messageIntent, null);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                    // On timeout, or any status other than SUCCESS, no consent flow starts.
                    case CommonStatusCodes.TIMEOUT:
                        break;
                }
            }
        }
    };

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_otp;
    }

    @Override
    public Class<OtpViewModel> getViewModelClass() {
        return OtpViewModel.class;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // titleText triggers verification and icon triggers back navigation; both need binding
        // from setupViews.
        binding.titleText.setOnClickListener(new OtpVerifyClickListener(this));

        binding.icon.setOnClickListener(new OtpBackClickListener(this));
    }

    @Override
    public void setupObservers() {
        // Each stream has its own observer, so OTP, resend and login results are handled
        // independently.
        viewModel.otpLiveData.observe(this, new OtpResponseCallback(this));

        viewModel.resendLiveData.observe(this, new OtpResendResponseCallback(this));

        viewModel.loginLiveData.observe(this, new OtpLoginResponseCallback(this));
    }
}
