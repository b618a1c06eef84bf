/*
 * Adapts Retrofit's Callback to the app's ResponseCallback. LoginRepository creates one per
 * enqueued call, passing itself and a method reference.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the body of a dealer API call to the callback and posts the view model's loadState: false
 * once a reply came, true when the server answered 401. Empty bodies and failures give null.
 */
public class ViewModelCallbackWrapper implements Callback {

    public final BaseViewModel viewModel;
    public final BaseViewModel.ResponseCallback callback;

    public ViewModelCallbackWrapper(BaseViewModel viewModel, BaseViewModel.ResponseCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseResponse body = (BaseResponse) response.body();
        // The null check on the status code avoids unboxing null. A statusCode of 401 gives the
        // callback null and posts true, while 200 or no code passes the body and posts false.
        if (body != null && body.getStatusCode() != null && body.getStatusCode().intValue() == 401) {
            callback.onResult(null);
            viewModel.loadState.postValue(true);
        } else {
            callback.onResult(body);
            viewModel.loadState.postValue(false);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // loadState is left as it was on failure.
        callback.onResult(null);
    }
}
