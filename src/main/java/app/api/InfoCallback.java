package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.GetInfoResponse;

import g.v.a.a.c.d.e.searchcustomer.GetInfoLiveDataCallback;

public final class InfoCallback implements BaseViewModel.ResponseCallback {

    public final TypeViewModel.TypeCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The listener must be a GetInfoLiveDataCallback at run time, or the cast throws. A null
        // response is posted unchanged.
        TypeViewModel.TypeCallback typeCallback = this.callback;
        ((GetInfoLiveDataCallback) typeCallback).liveData.postValue((GetInfoResponse) response);
    }

    public InfoCallback(TypeViewModel.TypeCallback callback) {
        this.callback = callback;
    }
}
