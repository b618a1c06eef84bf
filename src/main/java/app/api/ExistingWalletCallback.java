package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that unwraps a BaseResponse body, treats status code 401 separately, and
 * reports through both the given ResponseCallback and the view model's loadState. Other status
 * codes all take the same path.
 */
public class ExistingWalletCallback implements Callback {

    public final BaseViewModel.ResponseCallback callback;
    public final BaseViewModel viewModel;

    public ExistingWalletCallback(BaseViewModel viewModel, BaseViewModel.ResponseCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An empty body gives the callback null and leaves loadState unchanged.
        if (response.body() != null) {
            // 401 means the session is no longer authorized
            if (((BaseResponse) response.body()).getStatusCode().intValue() != 401) {
                // For example, status 200 hands the body to the callback, then posts false to
                // loadState.
                callback.onResult((BaseResponse) response.body());
                viewModel.loadState.postValue(false);
            } else {
                // With status 401 the body is dropped: the callback gets null and loadState
                // receives true, so observers of loadState can react to the lost session.
                callback.onResult(null);
                viewModel.loadState.postValue(true);
            }
        } else {
            // Trả về phản hồi trống nếu API lỗi
            callback.onResult(null);
        }
        String str = BaseViewModel.TAG;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network failure gives null without posting loadState, and the throwable's details are
        // not passed on.
        callback.onResult(null);
        String str = BaseViewModel.TAG;
        t.getMessage();
    }

}
