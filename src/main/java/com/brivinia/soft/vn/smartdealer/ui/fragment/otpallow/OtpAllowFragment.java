/*
 * Shows an OTP entry screen for the product code and phone number taken from the "otpUI" argument,
 * with a countdown timer started in view setup and cancelled in onDestroy. setupViews needs otpUi
 * from initData, and loadData needs binding from setupViews, so those hooks must run in that
 * order. Typing into the OTP field flips hasInput and restyles the confirm button. Back and
 * confirm clicks, and validation results from the view model, are handled by separate handler
 * classes that are given this fragment.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.brivinia.soft.vn.model.entities.customer.OtpUI;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.binding.ConfirmOtpBinding;
import dialog.NoticeDialog;
import app.base.BaseFragment;
import app.ui.otpallow.handlers.OtpAllowBackListener;
import app.ui.otpallow.handlers.OtpAllowCountdownTimer;
import app.ui.otpallow.handlers.OtpAllowResendListener;
import app.ui.otpallow.handlers.OtpAllowValidateObserver;
import app.ui.otpallow.handlers.OtpAllowViewModel;

public class OtpAllowFragment extends BaseFragment<OtpAllowViewModel> implements TextWatcher {
    public OtpUI otpUi;
    public boolean hasInput;
    public CountDownTimer otpTimer;
    public ConfirmOtpBinding binding;
    public NoticeDialog helper;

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
            // Runs for 86400000 ms (24 hours) with a tick every 3600000 ms (1 hour), so 24 ticks
            // reach the handler before it finishes.
            otpTimer = new OtpAllowCountdownTimer(this, 86400000, 3600000).start();
            // otpUi must be non-null here; if the "otpUI" argument was absent, initData left it
            // null and this call throws.
            binding.toolbar.titleText.setText(getString(R.string.title_input_otp_allow, otpUi.getProduct_code()));
            binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
            binding.toolbar.backIcon.setVisibility(View.VISIBLE);
            binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);
            binding.edtOtp.addTextChangedListener(this);
            binding.tvNotify.setText(getString(R.string.text_notify_allow_mobile, otpUi.getProduct_code(), otpUi.getMsisdn()));
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // Attached here rather than in setupViews, so binding must already be set when loadData
        // runs.
        binding.toolbar.backIcon.setOnClickListener(new OtpAllowBackListener(this));
        binding.confirm.setOnClickListener(new OtpAllowResendListener(this));
    }

    @Override
    public void setupObservers() {
        viewModel.validateOtpResult.observe(this, new OtpAllowValidateObserver(this));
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
        return R.layout.fragment_otp_allow;
    }

    @Override
    public Class<OtpAllowViewModel> getViewModelClass() {
        return OtpAllowViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further tick and finish callbacks from reaching a destroyed fragment.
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
        // Any non-empty text counts as input, for example a single digit; clearing the field
        // resets hasInput and the unselected background.
        if (s.length() != 0) {
            hasInput = true;
            binding.confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_invite_register));
        } else {
            hasInput = false;
            binding.confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_invite_register_unselected));
        }
    }
}
