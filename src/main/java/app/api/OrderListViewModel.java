/*
 * Forwards the load-state LiveData to BaseViewModel; its only addition is the nested
 * ProfileCallback marker type.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class OrderListViewModel extends BaseViewModel {

    public OrderListViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Declares no methods. OrderCallback casts it to ProductListFragmentListener.
     */
    public interface ProfileCallback {
    }
}
