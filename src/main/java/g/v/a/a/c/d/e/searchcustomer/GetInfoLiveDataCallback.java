/*
 * Adapts TypeViewModel.TypeCallback to the GetInfoResponse LiveData it is built with;
 * SearchCustomerViewModel builds one around its getInfoResult.
 */
package g.v.a.a.c.d.e.searchcustomer;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.GetInfoResponse;

import app.api.TypeViewModel;

public final class GetInfoLiveDataCallback implements TypeViewModel.TypeCallback {
    public final MutableLiveData<GetInfoResponse> liveData;

    public GetInfoLiveDataCallback(MutableLiveData<GetInfoResponse> liveData) {
        this.liveData = liveData;
    }
}
