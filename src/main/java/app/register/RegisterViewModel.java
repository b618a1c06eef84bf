/*
 * Holds the registration screen's LiveData: the register result, the province, district and ward
 * lists, and the referral code response. Each callback field pushes its result into the matching
 * LiveData, either through setValue directly or through an adapter class. Only district and ward
 * requests start here. Each one uses a new AddressViewModel built from this view model's loading
 * field.
 */
package app.register;

import android.app.Application;

import app.api.AddressViewModel;
import app.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.ReferCodeResponse;
import com.brivinia.soft.vn.model.response.RegisterResponse;

public class RegisterViewModel extends BaseViewModel {

    public final MutableLiveData<RegisterResponse> registerResult = new MutableLiveData<>();
    public final AddressViewModel.AddressAction registerCallback = new RegisterCallbackAdapter(registerResult);

    public final MutableLiveData<AddressResponse> provinces = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> districts = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> wards = new MutableLiveData<>();
    public final MutableLiveData<ReferCodeResponse> referCode = new MutableLiveData<>();

    public final AddressViewModel.ProvinceCallback provinceCallback = provinces::setValue;
    public final AddressViewModel.AddressByIdListener districtCallback = districts::setValue;
    public final AddressViewModel.AddressByCodeListener wardCallback = wards::setValue;
    public final AddressViewModel.AddressListener referCodeCallback = new RegisterDataCallbackAdapter(referCode);

    public RegisterViewModel(Application app) {
        super(app);
    }

    public void loadDistricts(String provinceId) {
        new AddressViewModel(loading)
                .loadAddressById(provinceId, districtCallback);
    }

    /**
     * Wards are looked up by code: the district id goes to loadAddressByCode, and the result lands
     * in wards.
     */
    public void loadWards(String districtId) {
        new AddressViewModel(loading)
                .loadAddressByCode(districtId, wardCallback);
    }

}
