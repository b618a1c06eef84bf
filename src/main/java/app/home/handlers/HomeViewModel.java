package app.home.handlers;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.model.response.FocusUpdateResponse;

import app.api.FocusUpdateViewModel;
import app.api.UserDetailViewModel;
import app.base.BaseViewModel;

/**
 * manages functions and resources of user interface for fetching data from server.
 *
 * @see BaseViewModel
 */
public class HomeViewModel extends BaseViewModel {
    public final MutableLiveData<DetailUserResponse> userDetail = new MutableLiveData<>();
    public final UserDetailViewModel.UserDetailCallbackC userDetailCallback = userDetail::setValue;

    public final MutableLiveData<FocusUpdateResponse> focusUpdate = new MutableLiveData<>();
    public final FocusUpdateViewModel.FocusUpdateCallbackC focusUpdateCallback = focusUpdate::setValue;

    /**
     * initialize a new instance.
     *
     * @param application instance of {@link Application} to load
     */
    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * fetches user detail.
     *
     * @param userId value that is sent to fetch the user detail
     * @see UserDetailViewModel#fetchUserDetail
     */
    public void fetchUserDetail(String userId) {
        new UserDetailViewModel(loading).fetchUserDetail(userId, userDetailCallback);
    }
}
