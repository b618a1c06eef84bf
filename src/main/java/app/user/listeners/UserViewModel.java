package app.user.listeners;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.model.response.LogoutResponse;

import app.api.LogoutViewModel;
import app.api.UserDetailViewModel;
import app.base.BaseViewModel;

/**
 * Holds the live data for logout and user-detail results. Each is paired with a callback bound to
 * that live data's i method.
 */
public class UserViewModel extends BaseViewModel {
    public final p_2<LogoutResponse> logoutLiveData;
    public final LogoutViewModel.LogoutCallback logoutCallback;

    public final p_2<DetailUserResponse> detailUserLiveData;
    public final UserDetailViewModel.UserDetailCallbackC detailUserCallback;

    public UserViewModel(Application application) {
        super(application);
        logoutLiveData = new p_2<>();
        // Each method reference is bound once in the constructor, so a callback always targets the
        // same live data.
        logoutCallback = logoutLiveData::i;
        detailUserLiveData = new p_2<>();
        detailUserCallback = detailUserLiveData::i;
    }

}
