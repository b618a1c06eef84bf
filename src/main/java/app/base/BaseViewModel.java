/*
 * Base AndroidViewModel holding the application context, a loading flag and the notification-read
 * result. fetchNotifyStatus starts an asynchronous count request; its response reaches
 * readNotifyResult through notifyRepository, while loading is shared with the request wrapper.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.ReadNotifyResponse;

import app.api.NotifyViewModel;
import app.api.ReadNotifyCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.util.PaymentHelper;
import retrofit2.Call;

public abstract class BaseViewModel extends AndroidViewModel {

    public final MutableLiveData<ReadNotifyResponse> readNotifyResult = new MutableLiveData<>();
    /**
     * Passed to every NotifyViewModel and observed by BaseFragment through ShowDialogObserver, so
     * request progress and the dialog trigger use one LiveData.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final NotifyViewModel.NotifyCallback notifyRepository;
    public final Application application;
    public final Context context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.context = application;
        // Built once around readNotifyResult and reused for every fetch.
        notifyRepository = new OwnerCallback(this.readNotifyResult);
    }

    /**
     * Returns at once; enqueue delivers the response later on a callback.
     */
    public void fetchNotifyStatus(final String pushID) {
        final NotifyViewModel notifyViewModel = new NotifyViewModel(loading);
        final NotifyViewModel.NotifyCallback callback = this.notifyRepository;
        final Call call = PaymentHelper.getApiService().countNotification(pushID);
        call.enqueue(new ViewModelCallbackWrapper(notifyViewModel, new ReadNotifyCallbackWrapper(callback)));
    }
}
