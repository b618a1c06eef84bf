/*
 * Backs the invite screen with three LiveData slots for validation, invite and OTP-invite results,
 * and it issues the network calls behind that screen. Each request builds an InviteUserViewModel
 * on the shared loading state and enqueues the call inside a ViewModelCallbackWrapper. The inner
 * callback of that wrapper reports to callbackListener, which is an InviteListener built around
 * this view model.
 */
package invite.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.InviteUserResponse;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;

import app.api.InviteUserViewModel;
import app.api.InviteUserCallback;
import app.api.ValidateUserCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.ui.invite.InviteListener;
import app.base.BaseViewModel;
import app.util2.AppUtils;

public class InviteViewModel extends BaseViewModel {
    public final MutableLiveData<ValidateUserResponse> validateUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<InviteUserResponse> inviteUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<InviteUserResponse> otpInviteResult = new MutableLiveData<>();

    public InviteViewModel(Application application) {
        super(application);
    }

    /**
     * Sends an invite purchase through inviteBuyProductWithOrder. The send handler passes either
     * the product's order id or null as the last argument.
     */
    public void submitInviteRequest(String authHeader, Long itemId, String msisdn, String lastSyncTime, String referralCode) {
        final InviteUserViewModel inviteUserViewModel = new InviteUserViewModel(loading);
        AppUtils.getConfig().inviteBuyProductWithOrder(authHeader, itemId, msisdn, lastSyncTime, referralCode)
                .enqueue(new ViewModelCallbackWrapper(inviteUserViewModel, new InviteUserCallback(callbackListener)));
    }

    /**
     * Checks a number for the product before inviting. Its result goes through
     * ValidateUserCallbackWrapper instead of InviteUserCallback, but it still reports to the same
     * listener.
     */
    public void validateUser(String authHeader, Long itemId, String msisdn) {
        final InviteUserViewModel inviteUserViewModel = new InviteUserViewModel(loading);
        AppUtils.getConfig().validateBuyProduct(authHeader, itemId, msisdn)
                .enqueue(new ViewModelCallbackWrapper(inviteUserViewModel, new ValidateUserCallbackWrapper(callbackListener)));
    }

    /**
     * It is created with the instance, so it exists before any request method runs.
     */
    public final InviteUserViewModel.ContractCallback callbackListener = new InviteListener(this);
}
