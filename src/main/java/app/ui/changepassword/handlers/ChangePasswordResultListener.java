/*
 * Holds the LiveData given at construction; ChangePasswordViewModel passes its otpResult here, so
 * both refer to one instance.
 */
package app.ui.changepassword.handlers;

import androidx.lifecycle.MutableLiveData;

import app.api.ContractViewModel;

public final class ChangePasswordResultListener implements ContractViewModel.ContractAction {

    public final MutableLiveData presenterResult;

    public ChangePasswordResultListener(MutableLiveData presenterResult) {
        this.presenterResult = presenterResult;
    }
}
