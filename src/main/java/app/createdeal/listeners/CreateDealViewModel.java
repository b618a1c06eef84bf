/*
 * Holds LiveData for address levels, order results and categories, and starts the network calls
 * that feed them. Each load builds a fresh ListViewModel over the shared loading state, enqueues a
 * request from AppUtils.getConfig() and wraps a callback that hands the response to the matching
 * LiveData through postValue, so observers get it on the main thread. Order creation goes through
 * the shared CreateDealListener callback rather than a LiveData.
 */
package app.createdeal.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.entities.dto.InfoSend;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.CreateOrderResponse;

import app.api.CreateOrderCallback;
import app.ui.createdeal.CreateDealListener;
import app.api.ListViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

public class CreateDealViewModel extends BaseViewModel {

    public final MutableLiveData<AddressResponse> addressLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> addressListLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> addressUpdateLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> districtData = new MutableLiveData<>();

    public final MutableLiveData<AddressResponse> wardData = new MutableLiveData<>();

    /**
     * loadStreets posts here for every dealType, so an observer must tell street, hamlet and
     * region results apart by its own state, as StreetResponseCallback does with the fragment's
     * dealType.
     */
    public final MutableLiveData<AddressResponse> streetData = new MutableLiveData<>();

    public final MutableLiveData<CreateOrderResponse> createOrderLiveData = new MutableLiveData<>();

    public final MutableLiveData<CreateOrderResponse> createOrderResultData = new MutableLiveData<>();

    public final MutableLiveData<CategoryResponse> categoryLiveData = new MutableLiveData<>();

    /**
     * One callback is shared by all loads; each request wraps it in its own result type.
     */
    public final CreateDealListener callback = new CreateDealListener(this);

    /**
     * Each call creates its own ListViewModel, so concurrent loads do not share a wrapper, only
     * the underlying loading state.
     */
    public void loadDistricts(String cityId) {
        ListViewModel listViewModel = new ListViewModel(this.loading);
        AppUtils.getConfig().getDistrictInfo(cityId)
                .enqueue(new ViewModelCallbackWrapper(listViewModel, (app.api.BaseViewModel.ResponseCallback<AddressResponse>) districtData::postValue));

    }

    /**
     * dealType is passed through unchanged; AddressToggleListener calls this with "1" after
     * setting the fragment's dealType to match.
     */
    public void loadStreets(String city, String wardId, String dealType) {
        ListViewModel listViewModel = new ListViewModel(this.loading);
        AppUtils.getConfig().getStreetInfo(city, wardId, dealType)
                .enqueue(new ViewModelCallbackWrapper(listViewModel, (app.api.BaseViewModel.ResponseCallback<AddressResponse>) streetData::postValue));
    }


    public void loadWards(String districtId) {
        ListViewModel listViewModel = new ListViewModel(this.loading);
        AppUtils.getConfig().getWardInfo(districtId)
                .enqueue(new ViewModelCallbackWrapper(listViewModel, (app.api.BaseViewModel.ResponseCallback<AddressResponse>) wardData::postValue));
    }

    public CreateDealViewModel(Application application) {
        super(application);
    }

    /**
     * Sends the fields of info as separate arguments in a fixed order after the cookie; the result
     * reaches CreateOrderCallback around the shared callback, not any LiveData field here.
     */
    public void createDeal(String cookie, InfoSend info) {
        ListViewModel listViewModel = new ListViewModel(this.loading);
        AppUtils.getConfig().createOrder(cookie,info.getUserName(),info.getMsisdn(),info.getCategoryId(),
                info.getCity(),info.getDistrict(),info.getWard(),info.getStreet(),info.getAddress(),info.getProductId(),
                info.getType())
                .enqueue(new ViewModelCallbackWrapper(listViewModel, new CreateOrderCallback(callback)));
    }
}
