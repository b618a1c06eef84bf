package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.RemindExtendResponse;

import app.ui.customer.CustomerFragmentListener;

public final class RemindExtendCallback implements BaseViewModel.ResponseCallback {

    public final CustomerViewModel.SettingsCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // It shares the owner with CustomerCallback, which writes customerLiveData, so one
        // listener object serves both requests. A response of the wrong type throws
        // ClassCastException.
        CustomerViewModel.SettingsCallback settingsCallback = this.callback;
        ((CustomerFragmentListener) settingsCallback).owner.remindExtendLiveData.postValue((RemindExtendResponse) response);
    }

    public RemindExtendCallback(CustomerViewModel.SettingsCallback callback) {
        this.callback = callback;
    }
}
