/*
 * Holds the LiveData that ForgotPasswordViewModel passes in for OTP send results, typed as an
 * OrderAction.
 */
package app.ui.forgotpassword;

import app.api.OrderViewModel.OrderAction;

import androidx.lifecycle.MutableLiveData;

public final class PhoneCheckLiveDataBinder implements OrderAction {
    public final MutableLiveData liveData;

    public PhoneCheckLiveDataBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
