package app.api;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds only the inherited loadState and three interfaces that have no methods. OrderAction
 * extends OrderObserver, so an OrderAction can go wherever an OrderObserver is expected, as in
 * OtpSendCallback.
 */
public class OrderViewModel extends BaseViewModel {

    public OrderViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    public interface OrderListener {

    }

    public interface OrderObserver {

    }

    public interface OrderAction extends OrderObserver {

    }
}
