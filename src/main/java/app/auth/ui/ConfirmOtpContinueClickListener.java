/*
 * Writes straight into LinkOtpFragment's public fields, so the fragment's next Continue click
 * sends the new otp id.
 */
package app.auth.ui;

import android.view.View;

/**
 * "Tiếp tục" on the confirm-OTP dialog of the link step: the OTP screen now waits for the code of
 * the otp id the last response carried, and its result continues the action the link started with.
 */
public final class ConfirmOtpContinueClickListener implements View.OnClickListener {
    public final LinkOtpFragment fragment;

    public ConfirmOtpContinueClickListener(LinkOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.action = fragment.nextAction;
        // viewModel.response must already hold a reply with data, or this throws
        // NullPointerException.
        fragment.otpId = fragment.viewModel.response.getData().getOtpId();
        fragment.otpInput.setText("");
        fragment.otpInput.requestInputFocus();
    }
}
