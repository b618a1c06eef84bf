/*
 * A BaseViewModel subclass with a method-less ListCallback type that the create-deal callback
 * wrappers take as their target.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class UserNotFoundListener extends BaseViewModel {
    public UserNotFoundListener(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface ListCallback {
    }
}
