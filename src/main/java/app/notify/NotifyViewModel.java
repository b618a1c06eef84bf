/*
 * Sends notification API requests and publishes their responses through two LiveData fields, one
 * for list pages and one for status updates. Each request builds a new API helper around the base
 * class's loading state, wraps the matching listener in a result callback, and enqueues the
 * Retrofit call. The listeners are created once, in the constructor, so every response of one kind
 * lands in the same LiveData.
 */
package app.notify;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.NotifyResponse;
import com.brivinia.soft.vn.model.response.UpdateNotifyResponse;

import app.api.NotifyCallbackWrapper;
import app.api.UpdateNotifyCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import java.util.Objects;
import retrofit2.Call;

public class NotifyViewModel extends BaseViewModel {

    public final app.api.NotifyViewModel.NotifyListListener listListener;
    public final app.api.NotifyViewModel.UpdateNotifyListener updateListener;

    public final MutableLiveData<NotifyResponse> notifyList = new MutableLiveData<>();
    public final MutableLiveData<UpdateNotifyResponse> updateResult = new MutableLiveData<>();

    public void loadNotifies(String authToken, int page, String keyword) {
        app.api.NotifyViewModel api = new app.api.NotifyViewModel(loading);
        app.api.NotifyViewModel.NotifyListListener listListenerCopy = listListener;
        // Each page holds 20 items, and page is passed through unchanged; DeleteNotifyCallback
        // resets it to 1.
        Call apiCall = AppUtils.getConfig().getNotificationList(authToken, page, 20, keyword);
        Objects.requireNonNull(listListenerCopy);
        NotifyCallbackWrapper callback = new NotifyCallbackWrapper(listListenerCopy);
        // enqueue returns at once, and the response comes back later through the wrapper.
        apiCall.enqueue(new ViewModelCallbackWrapper(api, callback));
    }

    public void updateNotifyStatus(String authToken, String notifyId, String status) {
        app.api.NotifyViewModel api = new app.api.NotifyViewModel(loading);
        app.api.NotifyViewModel.UpdateNotifyListener updateListenerCopy = updateListener;
        // The status string is sent as given; the shown callers pass "3" or "4".
        Call apiCall = AppUtils.getConfig().updateNotificationStatus(authToken, notifyId, status);
        Objects.requireNonNull(updateListenerCopy);
        UpdateNotifyCallbackWrapper callback = new UpdateNotifyCallbackWrapper(updateListenerCopy);
        apiCall.enqueue(new ViewModelCallbackWrapper(api, callback));
    }

    public NotifyViewModel(Application application) {
        super(application);
        Objects.requireNonNull(notifyList);
        // Field initializers run before this body, so the LiveData fields already exist when the
        // listeners capture them.
        listListener = new NotifyListCallback(notifyList);
        Objects.requireNonNull(updateResult);
        updateListener = new UpdateNotifyAdapter(updateResult);
    }
}
