/*
 * Fetches one user's detail by id and passes the DetailUserResponse to a caller callback, and
 * declares the callback and marker interfaces that user-detail wrappers take as targets, such as
 * UserCallbackA for CheckUserInfoCallbackWrapper and UserCallbackD for
 * RenderContractCallbackWrapper.
 */
package app.api;

import com.brivinia.soft.vn.model.response.DetailUserResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

public class UserDetailViewModel extends BaseViewModel {
    public interface UserDetailCallback {
        void onResult(DetailUserResponse response);
    }

    public UserDetailViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface UserCallbackA {
    }

    public interface UserCallbackD {
    }

    public interface UserCallbackE {
    }

    public interface UserCallbackB extends WalletConfigListener {
    }

    /**
     * Same method shape as UserDetailCallback, but fetchUserDetail accepts only this type, so a
     * UserDetailCallback cannot be passed to it.
     */
    public interface UserDetailCallbackC {
        void onResult(DetailUserResponse response);
    }

    public void fetchUserDetail(String id, UserDetailCallbackC callback) {
        AppUtils.getConfig().getUserDetail(id)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<DetailUserResponse>) callback::onResult));
    }

    /**
     * Declares no methods. SaveContractCallback casts it to LiveDataCallback.
     */
    public interface SaveContractListener {
    }

    /**
     * Declares no methods. WalletConfigCallback casts it to ConfigWalletBinder.
     */
    public interface WalletConfigListener {
    }
}
