/*
 * Holds the LiveData for login and forced-update results, plus callbacks that push repository
 * results into them. Callers pass loginAction or focusUpdateAction to the repository, and
 * observers of the matching LiveData receive the value.
 */
package app.ui.fragment.login.listener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.model.response.LoginResponse;

import app.api.LoginRepository;
import app.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<LoginResponse> loginLiveData;
    public final LoginRepository.LoginCallback loginAction;
    public final MutableLiveData<FocusUpdateResponse> focusUpdateLiveData;
    public final app.api.LoginViewModel.FocusUpdateCallback focusUpdateAction;

    public LoginViewModel(Application application) {
        super(application);
        this.loginLiveData = new MutableLiveData<>();
        // The callbacks use setValue, which LiveData requires to be called on the main thread.
        this.loginAction = loginLiveData::setValue;
        this.focusUpdateLiveData = new MutableLiveData<>();
        this.focusUpdateAction = focusUpdateLiveData::setValue;
    }
}
