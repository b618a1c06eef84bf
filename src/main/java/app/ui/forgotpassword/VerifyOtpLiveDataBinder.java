/*
 * Holds the LiveData for OTP verification results, typed as a ContractObserver for the
 * password-change request.
 */
package app.ui.forgotpassword;

import app.api.ContractViewModel.ContractObserver;

import androidx.lifecycle.MutableLiveData;

public final class VerifyOtpLiveDataBinder implements ContractObserver {
    public final MutableLiveData liveData;

    public VerifyOtpLiveDataBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
