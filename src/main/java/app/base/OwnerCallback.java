package app.base;

import app.api.NotifyViewModel;

/**
 * Keeps the owner passed in; the class declares no methods of its own.
 */
public final class OwnerCallback implements NotifyViewModel.NotifyCallback {
    public final c.r.p_2 owner;

    public OwnerCallback(c.r.p_2 owner) {
        this.owner = owner;
    }
}
