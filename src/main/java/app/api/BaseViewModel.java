package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;

import androidx.lifecycle.MutableLiveData;

/**
 * Base for the view models. It keeps a load-state LiveData shared with its callers and defines the
 * callback shapes used by the Retrofit wrappers.
 */
public abstract class BaseViewModel {
    /**
     * Supplied by the constructor and shared. ExistingWalletCallback posts false after a non-401
     * body and true after a 401.
     */
    public final MutableLiveData<Boolean> loadState;
    public static final String TAG = "k1";

    /**
     * Bounded to BaseResponse so that wrappers can read getStatusCode before delivering the
     * response.
     */
    public interface ResponseCallback<X extends BaseResponse> {
        void onResult(X response);
    }

    public interface ValueCallback<T> {
        void onResult(T result);
    }

    public BaseViewModel(MutableLiveData<Boolean> loadState) {
        this.loadState = loadState;
    }

    public interface ValueCallback2 {
        void onResponse(Object value);
    }
}
