/*
 * Gives BaseViewModel a load-state LiveData of its own, not shared with any screen, and keeps the
 * application. Its other members are two nested callback types.
 */
package app.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public class UserRepository extends BaseViewModel {

    public final Application application;

    public UserRepository(Application application) {
        super(new MutableLiveData<>());
        this.application = application;
    }

    /**
     * Declares no methods; it receives the result of the wallet creation.
     */
    public interface WalletCallback {
    }

    /**
     * Declares no methods. SaveContractCallback casts it to LiveDataCallback.
     */
    public interface ResultCallback extends UserDetailViewModel.SaveContractListener {
    }
}
