/*
 * Invite-flow OTP screen that reads an OtpUI from the "otpUI" argument and shows a toolbar
 * notification badge taken from AppConfig.defaultChannel. It turns the last seven characters of
 * the not_get_otp string into a coloured resend link and starts a countdown of
 * otpUi.getTimeExpired() seconds in one-second ticks. Typing toggles hasInput and restyles the
 * confirm button. Back, notification and confirm clicks, and validate and resend results, go to
 * separate classes that are given this fragment, and the timer is cancelled in onDestroy.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.content.res.AppCompatResources;

import com.brivinia.soft.vn.model.entities.dto.OtpUI;
import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.ui.binding.ConfirmOtpBinding;
import app.base.BaseFragment;
import app.ui.otpinvite.OtpBackListener;
import app.ui.otpinvite.OtpCountDownTimer;
import app.ui.otpinvite.OtpInviteViewModel;
import app.ui.otpinvite.OtpNotifyListener;
import app.ui.otpinvite.OtpResendCallback;
import app.ui.otpinvite.OtpResendSpan;
import app.ui.otpinvite.OtpSubmitListener;
import app.ui.otpinvite.OtpValidateCallback;

public class OtpInviteFragment extends BaseFragment<OtpInviteViewModel> implements TextWatcher {
    public OtpUI otpUi;
    public boolean hasInput;
    public CountDownTimer otpTimer;
    public ConfirmOtpBinding binding;

    public static final int defaultValue = 0;
    @Override
    public void initData() {
        if (getArguments() != null) {
            otpUi = getArguments().getParcelable("otpUI");
        }
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            binding = ConfirmOtpBinding.bind(getView());
            binding.toolbar.titleText.setText(getString(R.string.title_input_otp));
            binding.toolbar.searchIcon.setVisibility(android.view.View.INVISIBLE);
            // The badge appears only when defaultChannel is not "0". For example, "5" shows 5 and
            // "150" shows text_count_plus; a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (!AppConfig.defaultChannel.equals(String.valueOf(defaultValue))) {
                binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                binding.toolbar.notifyCountIcon.setVisibility(android.view.View.VISIBLE);
            }
            String s = getString(R.string.not_get_otp);
            SpannableString spannableString = new SpannableString(s);
            // The range is the last seven characters of the string, so the string must be at least
            // seven characters long or setSpan throws.
            spannableString.setSpan(new OtpResendSpan(this), s.length() - 7, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This uses the same range as the resend span, so the coloured text is exactly the
            // part that reacts to taps.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), s.length() - 7, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvSendAgain.setText(spannableString);
            // LinkMovementMethod lets spans in this text receive taps.
            binding.tvSendAgain.setMovementMethod(LinkMovementMethod.getInstance());
            // The expiry is in seconds, and multiplying by 1000L keeps the product a long. For
            // example, 120 gives 120000 ms and about 120 ticks.
            otpTimer = new OtpCountDownTimer(this, otpUi.getTimeExpired() * 1000L, 1000).start();
            binding.edtOtp.addTextChangedListener(this);
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // Attached in loadData, so binding from setupViews must already exist.
        binding.toolbar.backIcon.setOnClickListener(new OtpBackListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new OtpNotifyListener(this));
        binding.confirm.setOnClickListener(new OtpSubmitListener(this));
    }

    @Override
    public void setupObservers() {
        viewModel.validateOtpLiveData.observe(this, new OtpValidateCallback(this));
        viewModel.resendOtpLiveData.observe(this, new OtpResendCallback(this));
    }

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
        return R.layout.fragment_otp_invite;
    }

    @Override
    public Class<OtpInviteViewModel> getViewModelClass() {
        return OtpInviteViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks and the finish callback after the fragment is destroyed.
        otpTimer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text marks input present and uses the selected background; an empty field
        // reverts both.
        if (s.length() != 0) {
            hasInput = true;
            binding.confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_invite_register));
        } else {
            hasInput = false;
            binding.confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_invite_register_unselected));
        }
    }
}
