/*
 * Couples the invite contract callbacks to one view model by keeping it in two final fields.
 */
package app.ui.invite;

import app.api.InviteUserViewModel;
import invite.listeners.InviteViewModel;

/**
 * The invite view model's listener: each API callback posts its result into one of the view
 * model's LiveData, reached as owner or outer (both the same view model).
 */
public final class InviteListener implements InviteUserViewModel.ContractCallback {
    public final InviteViewModel owner;
    public final InviteViewModel outer;

    /**
     * Both fields come from the single constructor argument, so owner and outer always name the
     * same object and either can be used.
     */
    public InviteListener(InviteViewModel viewModel) {
        this.owner = viewModel;
        this.outer = viewModel;
    }
}
