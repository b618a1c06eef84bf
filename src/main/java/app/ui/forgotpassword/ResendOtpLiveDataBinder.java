/*
 * Holds the LiveData for OTP resend results, typed as a ContractListener so it can serve as a
 * request callback.
 */
package app.ui.forgotpassword;

import app.api.ContractViewModel.ContractListener;

import androidx.lifecycle.MutableLiveData;

public final class ResendOtpLiveDataBinder implements ContractListener {
    public final MutableLiveData liveData;

    public ResendOtpLiveDataBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
