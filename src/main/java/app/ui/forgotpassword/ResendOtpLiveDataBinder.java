package app.ui.forgotpassword;

import app.api.ContractViewModel.ContractListener;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class ResendOtpLiveDataBinder implements ContractListener {
    public final p_2 liveData;

    public ResendOtpLiveDataBinder(p_2 liveData) { this.liveData = liveData; }
}
