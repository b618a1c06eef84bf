/*
 * Holds marker interfaces with no methods that the notify and report callback wrappers take as
 * target types; each such wrapper casts its target to a concrete class to reach a LiveData, for
 * example NotifyCallbackA to NotifyListCallback.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class NotifyViewModel extends BaseViewModel {
    public NotifyViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface NotifyCallbackC {
    }

    public interface NotifyCallbackE {
    }

    public interface NotifyCallbackA {
    }

    public interface NotifyCallbackD {
    }

    public interface NotifyCallbackB {
    }
    public interface NotifyCallback extends NotifyCallbackC {
    }

    public interface NotifyListListener extends NotifyCallbackA {
    }

    public interface TypeReportListener extends NotifyCallbackB {
    }

    public interface UpdateNotifyListener extends NotifyCallbackE {
    }

    public interface RevenueReportListener {
    }
}
