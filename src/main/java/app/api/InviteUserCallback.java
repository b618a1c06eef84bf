package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.InviteUserResponse;

import app.ui.invite.InviteListener;

public final class InviteUserCallback implements BaseViewModel.ResponseCallback {

    public final InviteUserViewModel.ContractCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // postValue may run on any thread. If several results are posted before the main thread
        // dispatches, observers see only the last, and null arrives as null.
        InviteUserViewModel.ContractCallback contractCallback = this.callback;
        ((InviteListener) contractCallback).owner.inviteUserLiveData.postValue((InviteUserResponse) response);
    }

    public InviteUserCallback(InviteUserViewModel.ContractCallback callback) {
        this.callback = callback;
    }
}
