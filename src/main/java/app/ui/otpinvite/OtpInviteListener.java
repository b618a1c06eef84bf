/*
 * Keeps the OTP invite view model in two final fields for the profile callbacks.
 */
package app.ui.otpinvite;

import app.api.ProfileViewModel;

/**
 * The OTP invite view model's listener: each API callback posts its result into one of the view
 * model's LiveData, reached as owner or outer (both the same view model).
 */
public final class OtpInviteListener implements ProfileViewModel.ProfileListener {
    public final OtpInviteViewModel owner;
    public final OtpInviteViewModel outer;

    /**
     * owner and outer both receive the single constructor argument, so they never differ.
     */
    public OtpInviteListener(OtpInviteViewModel viewModel) {
        this.owner = viewModel;
        this.outer = viewModel;
    }
}
