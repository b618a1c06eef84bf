/*
 * A BaseViewModel subclass with a method-less Callback type that DataCallbackWrapper takes as its
 * callback.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class SystemErrorListener extends BaseViewModel {
    public SystemErrorListener(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface Callback {
    }
}
