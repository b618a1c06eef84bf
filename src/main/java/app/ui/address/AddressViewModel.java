/*
 * Holds the live data that the address screen observes for the city, district and ward lists and
 * for the user-detail result, plus one repository callback per list. Each callback writes straight
 * into its matching live data, so a finished repository load reaches whatever observer the screen
 * has attached to that live data.
 */
package app.ui.address;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.DetailUserResponse;

import app.base.BaseViewModel;
import app.data.AddressRepository;

import java.util.Objects;

public class AddressViewModel extends BaseViewModel{
    public final MutableLiveData<DetailUserResponse> detailUserResult;
    public       MutableLiveData<AddressResponse> cityResult;
    public       MutableLiveData<AddressResponse> districtResult;
    public       MutableLiveData<AddressResponse> wardResult;
    /**
     * Each callback is a method reference bound to the live data object present at construction,
     * so if cityResult, districtResult or wardResult is later reassigned, the callback keeps
     * writing to the old object.
     */
    public       AddressRepository.CityCallback cityCallback;
    public       AddressRepository.DistrictCallback districtCallback;
    public       AddressRepository.WardCallback wardCallback;

    public AddressViewModel(Application app) {
        super(app);

        this.cityResult = new MutableLiveData<>();
        this.districtResult = new MutableLiveData<>();
        this.wardResult = new MutableLiveData<>();
        this.detailUserResult = new MutableLiveData<>();

        // Each callback pushes the loaded response into its live data
        this.cityCallback = this.cityResult::setValue;
        // setValue must run on the main thread, so whatever invokes these callbacks has to call
        // them there.
        this.districtCallback = this.districtResult::setValue;
        this.wardCallback = this.wardResult::setValue;

        Objects.requireNonNull(this.detailUserResult);
    }


}
