package app.ui.commission;

import android.app.Application;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.CommissionResponse;

import app.api.ActionViewModel;
import app.api.CommissionCallbackWrapper;
import app.api.ExistingWalletCallback;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import java.util.Objects;

public class CommissionViewModel extends BaseViewModel {
    public final ActionViewModel.ActionCallback commissionCallback;
    public final p_2<CommissionResponse> commissionLiveData = new p_2<>();

    public void loadCommission(String str) {
        ActionViewModel actionViewModel = new ActionViewModel(this.loading);
        ActionViewModel.ActionCallback actionCallback = this.commissionCallback;
        r.d_2 call = AppUtils.getConfig().getCommission(str);
        Objects.requireNonNull(actionCallback);
        call.a0(new ExistingWalletCallback(actionViewModel, new CommissionCallbackWrapper(actionCallback)));
    }

    public CommissionViewModel(Application application) {
        super(application);
        Objects.requireNonNull(this.commissionLiveData);
        this.commissionCallback = new CommissionLoadCallback(this.commissionLiveData);
    }
}
