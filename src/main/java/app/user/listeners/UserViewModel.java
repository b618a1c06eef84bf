/*
 * View model with two LiveData channels, one for logout results and one for user detail results.
 * Each callback is a method reference to its LiveData's setValue, so invoking the callback
 * publishes a response to observers such as LogoutObserver and DetailUserObserver.
 */
package app.user.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.model.response.LogoutResponse;

import app.api.LogoutViewModel;
import app.api.UserDetailViewModel;
import app.base.BaseViewModel;

public class UserViewModel extends BaseViewModel {
    public final MutableLiveData<LogoutResponse> logoutLiveData;
    public final LogoutViewModel.LogoutCallback logoutCallback;

    public final MutableLiveData<DetailUserResponse> detailUserLiveData;
    public final UserDetailViewModel.UserDetailCallbackC detailUserCallback;

    public UserViewModel(Application application) {
        super(application);
        logoutLiveData = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so these callbacks must be invoked there;
        // called from another thread it throws.
        logoutCallback = logoutLiveData::setValue;
        detailUserLiveData = new MutableLiveData<>();
        detailUserCallback = detailUserLiveData::setValue;
    }

}
