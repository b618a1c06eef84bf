/*
 * A BaseViewModel subclass that declares only a constructor and an empty TypeCallback interface.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class TypeViewModel extends BaseViewModel {
    public TypeViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface TypeCallback {
    }
}
