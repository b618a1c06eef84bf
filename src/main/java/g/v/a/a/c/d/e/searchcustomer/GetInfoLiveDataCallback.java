package g.v.a.a.c.d.e.searchcustomer;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.GetInfoResponse;

import app.api.TypeViewModel;

/**
 * TypeCallback bound to the getInfoResult holder that SearchCustomerViewModel creates.
 */
public final class GetInfoLiveDataCallback implements TypeViewModel.TypeCallback {
    public final p_2<GetInfoResponse> liveData;

    public GetInfoLiveDataCallback(p_2<GetInfoResponse> liveData) {
        this.liveData = liveData;
    }
}
