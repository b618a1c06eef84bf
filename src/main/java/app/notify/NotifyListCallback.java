/*
 * Implements the API list listener around the LiveData that NotifyViewModel supplies for list
 * responses.
 */
package app.notify;

import androidx.lifecycle.MutableLiveData;

public final class NotifyListCallback implements app.api.NotifyViewModel.NotifyListListener {

    public final MutableLiveData liveData;

    public NotifyListCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
