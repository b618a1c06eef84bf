package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.RenderSeldaVanResponse;

import app.ui.userdetail.RenderSeldaVanBinder;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a RenderSeldaVanResponse into the liveData of a RenderSeldaVanBinder passed in as a
 * UserCallbackD.
 */
public final class RenderContractCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final UserDetailViewModel.UserCallbackD target;

    public RenderContractCallbackWrapper(UserDetailViewModel.UserCallbackD target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        UserDetailViewModel.UserCallbackD target = this.target;
        RenderSeldaVanResponse arg = (RenderSeldaVanResponse) obj;
        // Throws ClassCastException unless target is a RenderSeldaVanBinder. A null liveData
        // throws NullPointerException on the next line.
        MutableLiveData<RenderSeldaVanResponse> liveData = ((RenderSeldaVanBinder) target).liveData;
        liveData.setValue(arg);

    }
}
