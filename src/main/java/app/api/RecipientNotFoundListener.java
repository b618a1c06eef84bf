/*
 * A BaseViewModel subclass with a method-less Callback type that CommissionCallbackWrapper takes
 * as its target.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class RecipientNotFoundListener extends BaseViewModel {
    public RecipientNotFoundListener(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface Callback {
    }
}
