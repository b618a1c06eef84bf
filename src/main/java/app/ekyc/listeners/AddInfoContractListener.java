/*
 * Carries no behaviour of its own: the object is a ContractHost whose only content is the final
 * fragment, and SeldaVanRenderObserver sets it before the contract screen starts.
 */
package app.ekyc.listeners;

import app.base.BaseFragment;
import app.base.BasePermissionActivity;

/**
 * Remembers which screen opened the e-contract, so its result can be saved for that screen.
 */
public final class AddInfoContractListener implements BasePermissionActivity.ContractHost {
    public final BaseFragment fragment;

    public AddInfoContractListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
