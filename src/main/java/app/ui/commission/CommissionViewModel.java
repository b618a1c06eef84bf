/*
 * View model that loads commission data for the commission screen. The constructor wraps the
 * commission live data in a load callback once. Each loadCommission call builds a fresh action
 * helper around the shared loading state and enqueues the request. The result then travels through
 * the wrapper chain into that callback.
 */
package app.ui.commission;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.CommissionResponse;

import app.api.ActionViewModel;
import app.api.CommissionCallbackWrapper;
import app.api.ExistingWalletCallback;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import java.util.Objects;
import retrofit2.Call;

public class CommissionViewModel extends BaseViewModel {
    public final ActionViewModel.ActionCallback commissionCallback;
    public final MutableLiveData<CommissionResponse> commissionLiveData = new MutableLiveData<>();

    public void loadCommission(String str) {
        ActionViewModel actionViewModel = new ActionViewModel(this.loading);
        ActionViewModel.ActionCallback actionCallback = this.commissionCallback;
        // The string argument goes unchanged into the request, and enqueue runs it asynchronously,
        // so results arrive later.
        Call call = AppUtils.getConfig().getCommission(str);
        Objects.requireNonNull(actionCallback);
        call.enqueue(new ExistingWalletCallback(actionViewModel, new CommissionCallbackWrapper(actionCallback)));
    }

    public CommissionViewModel(Application application) {
        super(application);
        // Field initializers run after super() and before this body, so the live data already
        // exists when the callback captures it.
        Objects.requireNonNull(this.commissionLiveData);
        this.commissionCallback = new CommissionLoadCallback(this.commissionLiveData);
    }
}
