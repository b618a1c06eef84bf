package app.ui.fragment.login.listener;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.model.response.LoginResponse;

import app.api.LoginRepository;
import app.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    public final p_2<LoginResponse> loginLiveData;
    public final LoginRepository.LoginCallback loginAction;
    public final p_2<FocusUpdateResponse> focusUpdateLiveData;
    public final LoginRepository.FocusUpdateCallback focusUpdateAction;

    public LoginViewModel(Application application) {
        super(application);
        this.loginLiveData = new p_2<>();
        this.loginAction = loginLiveData::i;
        this.focusUpdateLiveData = new p_2<>();
        this.focusUpdateAction = focusUpdateLiveData::i;
    }
}
