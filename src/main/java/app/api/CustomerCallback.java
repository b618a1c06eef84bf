package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CustomerResponse;

import app.ui.customer.CustomerFragmentListener;

public final class CustomerCallback implements BaseViewModel.ResponseCallback {

    public final CustomerViewModel.SettingsCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The same owner also receives RemindExtendCallback results on remindExtendLiveData. A
        // wrong listener type throws ClassCastException here.
        CustomerViewModel.SettingsCallback settingsCallback = this.callback;
        ((CustomerFragmentListener) settingsCallback).owner.customerLiveData.postValue((CustomerResponse) response);
    }

    public CustomerCallback(CustomerViewModel.SettingsCallback callback) {
        this.callback = callback;
    }
}
