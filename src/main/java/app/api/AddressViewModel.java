package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;

import androidx.lifecycle.MutableLiveData;
import app.data.AddressRepository;
import app.util2.AppUtils;

/**
 * Starts address lookups. Each load method takes a Retrofit call from AppUtils.getConfig(),
 * enqueues it with an ExistingWalletCallback that wraps the listener's onAddressLoaded, and lets
 * that wrapper post this model's loadState. The nested interfaces declare no methods of their own.
 */
public class AddressViewModel extends BaseViewModel {

    public interface AddressLoadListener { void onAddressLoaded(AddressResponse response); }
    public interface AddressByIdListener { void onAddressLoaded(AddressResponse response); }
    public interface AddressByCodeListener { void onAddressLoaded(AddressResponse response); }

    public AddressViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    public void loadAddress(AddressLoadListener callback) {
        // The method reference is cast to ResponseCallback<AddressResponse> so that it fits the
        // wrapper's raw callback field. The listener receives the body, or null on a failed call,
        // an empty body or status 401.
        AppUtils.getConfig().getCityInfo()
                .enqueue(new ExistingWalletCallback(this,
                        (BaseViewModel.ResponseCallback<AddressResponse>) callback::onAddressLoaded));
    }

    public void loadAddressById(String id, AddressByIdListener callback) {
        // The id is passed to getDistrictInfo as given; this method does not check it for null or
        // emptiness.
        AppUtils.getConfig().getDistrictInfo(id)
                .enqueue(new ExistingWalletCallback(this,
                        (BaseViewModel.ResponseCallback<AddressResponse>) callback::onAddressLoaded));
    }

    public void loadAddressByCode(String code, AddressByCodeListener callback) {
        // Same flow as the other two loaders, here with getWardInfo(code).
        AppUtils.getConfig().getWardInfo(code)
                .enqueue(new ExistingWalletCallback(this,
                        (BaseViewModel.ResponseCallback<AddressResponse>) callback::onAddressLoaded));
    }

    /**
     * Marker type only. RegisterCallback casts it to RegisterCallbackAdapter, and
     * ReferCodeCallback does the same with AddressListener.
     */
    public interface AddressAction { }
    public interface ProvinceCallback extends AddressRepository.CityCallback { }
    public interface DistrictCallback extends AddressRepository.DistrictCallback { }
    public interface WardCallback extends AddressRepository.WardCallback { }

    public interface AddressListener { }
}
