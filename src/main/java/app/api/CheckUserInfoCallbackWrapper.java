/*
 * Delivers a check-user-info result: onResponse casts the untyped value to CheckUserInfoResponse
 * and sets it on the liveData of the CheckUserInfoBinder passed in as a UserCallbackA.
 */
package app.api;

import com.brivinia.soft.vn.model.response.CheckUserInfoResponse;

import app.ui.userdetail.CheckUserInfoBinder;
import androidx.lifecycle.MutableLiveData;

public final class CheckUserInfoCallbackWrapper implements BaseViewModel.ValueCallback2 {
    public final UserDetailViewModel.UserCallbackA target;

    public CheckUserInfoCallbackWrapper(UserDetailViewModel.UserCallbackA target) {
        this.target = target;
    }

    @Override
    public final void onResponse(Object obj) {
        UserDetailViewModel.UserCallbackA target = this.target;
        CheckUserInfoResponse arg = (CheckUserInfoResponse) obj;
        // Throws ClassCastException unless target is a CheckUserInfoBinder.
        MutableLiveData<CheckUserInfoResponse> liveData = ((CheckUserInfoBinder) target).liveData;
        liveData.setValue(arg);

    }
}
