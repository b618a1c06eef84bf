package app.ui.forgotpassword;

import app.api.ContractViewModel.ContractObserver;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class VerifyOtpLiveDataBinder implements ContractObserver {
    public final p_2 liveData;

    public VerifyOtpLiveDataBinder(p_2 liveData) { this.liveData = liveData; }
}
