package app.ui.commission;

import c.r.p_2;

import app.api.ActionViewModel;

public final class CommissionLoadCallback implements ActionViewModel.ActionCallback {
    public final p_2 liveData;

    public CommissionLoadCallback(p_2 mutableLiveData) {
        this.liveData = mutableLiveData;
    }
}
