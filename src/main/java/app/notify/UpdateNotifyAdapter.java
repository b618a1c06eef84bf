/*
 * Implements the API update listener around the LiveData that NotifyViewModel supplies for status
 * update responses.
 */
package app.notify;

import androidx.lifecycle.MutableLiveData;

public final class UpdateNotifyAdapter implements app.api.NotifyViewModel.UpdateNotifyListener {

    public final MutableLiveData liveData;

    public UpdateNotifyAdapter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
