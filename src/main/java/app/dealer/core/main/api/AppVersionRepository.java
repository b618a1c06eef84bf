/*
 * Requests the app info for a platform code asynchronously and reports the result through
 * LoginViewModel.FocusUpdateCallback.
 */
package app.dealer.core.main.api;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;

import app.api.LoginViewModel;
import app.network.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the current app version (site/app-info) and hands the answer to the callback.
 */
public class AppVersionRepository {
    public final ApiService apiService;

    public AppVersionRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * osType is passed straight to the request. The callback receives the parsed body, or null
     * when the call fails or the status is not successful, so callers must treat null as no
     * version information.
     */
    public void checkVersion(int osType, LoginViewModel.FocusUpdateCallback callback) {
        apiService.getAppInfo(osType).enqueue(new Callback<FocusUpdateResponse>() {
            @Override
            public void onResponse(Call<FocusUpdateResponse> call, Response<FocusUpdateResponse> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<FocusUpdateResponse> call, Throwable t) {
                callback.onResult(null);
            }
        });
    }
}
