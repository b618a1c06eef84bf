/*
 * Holds the MutableLiveData given at construction and adds no methods of its own.
 */
package app.base;

import app.api.NotifyViewModel;
import androidx.lifecycle.MutableLiveData;

public final class OwnerCallback implements NotifyViewModel.NotifyCallback {
    public final MutableLiveData owner;

    public OwnerCallback(MutableLiveData owner) {
        this.owner = owner;
    }
}
