package app.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands the raw response body, or null, to a ValueCallback. It applies no
 * status-code check and never touches loadState.
 */
public class BankOnlyCallback implements Callback {

    public final BaseViewModel.ValueCallback callback;

    public BankOnlyCallback(BaseViewModel viewModel, BaseViewModel.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        // A non-null body is forwarded whatever its content. A null body and a network failure
        // both yield null, so the receiver cannot tell the two apart.
        if (body != null) {
            callback.onResult(body);
        } else {
            // Trả về phản hồi trống nếu API lỗi
            callback.onResult(null);
        }
        String str = BaseViewModel.TAG;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The throwable is not passed on; the callback receives only null.
        callback.onResult(null);
        String str = BaseViewModel.TAG;
        t.getMessage();
    }
}
