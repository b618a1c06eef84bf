/*
 * Forwards the load-state LiveData to BaseViewModel; its only addition is the nested ListCallback
 * marker type.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class ListViewModel extends BaseViewModel {

    public ListViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. The address and order callbacks cast it to CreateDealListener.
     */
    public interface ListCallback {
    }
}
