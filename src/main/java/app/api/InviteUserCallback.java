package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.InviteUserResponse;

import app.ui.invite.InviteListener;

/**
 * Requires an InviteListener, or this throws ClassCastException. postValue delivers only the last
 * value posted before the main thread runs.
 */
public final class InviteUserCallback implements BaseViewModel.ResponseCallback {

    public final ContractViewModel2.ContractCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        ContractViewModel2.ContractCallback contractCallback = this.callback;
        ((InviteListener) contractCallback).owner.inviteUserLiveData.postValue((InviteUserResponse) response);
    }

    public InviteUserCallback(ContractViewModel2.ContractCallback callback) {
        this.callback = callback;
    }
}
