package app.fastlogin.listeners;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.LoginResponse;

import app.api.LoginViewModel;
import app.base.BaseViewModel;

public class FastLoginViewModel extends BaseViewModel {

    public final p_2<LoginResponse> loginResult = new p_2<>();
    public final LoginViewModel.LoginCallback login;

    public FastLoginViewModel(Application application) {
        super(application);
        // Each login result is handed to loginResult
        login = loginResult::i;
    }

}
