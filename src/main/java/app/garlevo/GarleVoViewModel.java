/*
 * Loads commission history through the app's API config and routes the result to responseData.
 * Each fetchHistory call builds a Retrofit call from the request's fields and enqueues it
 * asynchronously, wrapping the single callback created in the constructor.
 */
package app.garlevo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.request.GarleVoRequest;
import com.brivinia.soft.vn.model.response.GarleVoResponse;

import app.api.GarleVoCallbackWrapper;
import app.api.OtpViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import retrofit2.Call;

public class GarleVoViewModel extends BaseViewModel {
  public final OtpViewModel.OtpCallback callback;

  public final MutableLiveData<GarleVoResponse> responseData = new MutableLiveData<>();

  public void fetchHistory(GarleVoRequest garleVoRequest) {
    // A new OtpViewModel wraps the inherited loading state on every fetch.
    OtpViewModel otpViewModel = new OtpViewModel(loading);

    OtpViewModel.OtpCallback otpCallback = this.callback;

    // The token, time range, page, page size, order id and member id are taken from the request at
    // the moment fetchHistory runs.
    Call call = AppUtils.getConfig().getCommissionHistory(
            garleVoRequest.getToken(),
            garleVoRequest.getTimeFrom(),
            garleVoRequest.getTimeTo(),
            garleVoRequest.getPage(),
            garleVoRequest.getPageSize(),
            garleVoRequest.getOrderId(),
            garleVoRequest.getMemberId()
    );

    GarleVoCallbackWrapper callbackWrapper = new GarleVoCallbackWrapper(otpCallback);

    call.enqueue(new ViewModelCallbackWrapper(otpViewModel, callbackWrapper));

  }

  public GarleVoViewModel(Application application) {
    super(application);

    this.callback = new GarleVoCallback(this.responseData);
  }
}
