/*
 * Publishes a user validation result: onResult casts the BaseResponse to ValidateUserResponse and
 * sets it on validateUserLiveData of the InviteListener's outer object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;

import app.ui.invite.InviteListener;
import androidx.lifecycle.MutableLiveData;

public final class ValidateUserCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final InviteUserViewModel.ContractCallback target;

    public ValidateUserCallbackWrapper(InviteUserViewModel.ContractCallback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        InviteUserViewModel.ContractCallback target = this.target;
        ValidateUserResponse arg = (ValidateUserResponse) obj;
        // Throws ClassCastException unless target is an InviteListener, and NullPointerException
        // if outer is null.
        MutableLiveData<ValidateUserResponse> validateUserLiveData = ((InviteListener) target).outer.validateUserLiveData;
        validateUserLiveData.setValue(arg);

    }
}
