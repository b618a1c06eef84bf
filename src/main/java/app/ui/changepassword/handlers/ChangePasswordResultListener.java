package app.ui.changepassword.handlers;

import c.r.p_2;

import app.api.ContractViewModel;

public final class ChangePasswordResultListener implements ContractViewModel.ContractAction {

    public final p_2 presenterResult;

    public ChangePasswordResultListener(p_2 presenterResult) {
        this.presenterResult = presenterResult;
    }
}
