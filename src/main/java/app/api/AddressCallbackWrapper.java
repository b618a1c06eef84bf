/*
 * Forwards an address result to a CreateDealListener by casting the BaseResponse to
 * AddressResponse and publishing it through addressLiveData of that listener's outer object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.createdeal.CreateDealListener;
import androidx.lifecycle.MutableLiveData;

public final class AddressCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final UserNotFoundListener.ListCallback target;

    public AddressCallbackWrapper(UserNotFoundListener.ListCallback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        UserNotFoundListener.ListCallback target = this.target;
        AddressResponse arg = (AddressResponse) obj;
        // Throws ClassCastException unless target is a CreateDealListener, and
        // NullPointerException if outer is null.
        MutableLiveData<AddressResponse> addressLiveData = ((CreateDealListener) target).outer.addressLiveData;
        addressLiveData.setValue(arg);

    }
}
