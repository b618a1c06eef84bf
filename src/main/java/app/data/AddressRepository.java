/*
 * Fetches city, district and ward lists through ApiService and hands each answer to a caller
 * callback. The three callback interfaces share one shape, so every load method turns its callback
 * into the private Result with a method reference and passes it to enqueue, which runs the call
 * asynchronously. A district or ward load needs the id picked at the level above it.
 */
package app.data;

import android.content.Context;

import com.brivinia.soft.vn.model.response.AddressResponse;

import app.network.api.ApiService;
import app.util2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the address levels of the dealer backend (user/get-city-info, get-district-info,
 * get-ward-info). Each callback gets the response, or null when the call fails or has no body.
 */
public class AddressRepository {

    public interface CityCallback {
        void onResult(AddressResponse response);
    }

    public interface DistrictCallback {
        void onResult(AddressResponse response);
    }

    public interface WardCallback {
        void onResult(AddressResponse response);
    }

    private final ApiService apiService;

    public AddressRepository(Context context) {
        this(AppUtils.getApiService());
    }

    public AddressRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadProvinces(CityCallback callback) {
        loadAddress(callback);
    }

    public void loadAddress(CityCallback callback) {
        // loadProvinces and loadAddress send the same request; loadDistrict and loadWard likewise
        // only forward.
        enqueue(apiService.getCityInfo(), callback::onResult);
    }

    public void loadDistricts(String cityId, DistrictCallback callback) {
        enqueue(apiService.getDistrictInfo(cityId), callback::onResult);
    }

    public void loadDistrict(String cityId, DistrictCallback callback) {
        loadDistricts(cityId, callback);
    }

    public void loadWards(String districtId, WardCallback callback) {
        enqueue(apiService.getWardInfo(districtId), callback::onResult);
    }

    public void loadWard(String districtId, WardCallback callback) {
        loadWards(districtId, callback);
    }

    private interface Result {
        void onResult(AddressResponse response);
    }

    /**
     * Retrofit's response.body() is null for a non-successful HTTP status, so a callback gets null
     * both in that case and on a network failure.
     */
    private static void enqueue(Call<AddressResponse> call, final Result result) {
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                result.onResult(response.body());
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                result.onResult(null);
            }
        });
    }
}
