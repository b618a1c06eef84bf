package app.api;

import com.brivinia.soft.vn.model.response.ConfigWalletResponse;

import app.ui.userdetail.ConfigWalletBinder;

/**
 * Implements ValueCallback rather than ResponseCallback. It therefore fits a wrapper such as
 * BankOnlyCallback, which passes the raw body or null with no status check; the value is cast to
 * ConfigWalletResponse and posted to the ConfigWalletBinder's liveData.
 */
public final class WalletConfigCallback implements BaseViewModel.ValueCallback {

    public final UserDetailViewModel.WalletConfigListener callback;

    @Override
    public final void onResult(Object response) {
        UserDetailViewModel.WalletConfigListener listener = this.callback;
        ((ConfigWalletBinder) listener).liveData.postValue((ConfigWalletResponse) response);
    }

    public WalletConfigCallback(UserDetailViewModel.WalletConfigListener callback) {
        this.callback = callback;
    }
}
