/*
 * Two marker interfaces that fix BaseViewModel.ResponseCallback to a response type X without
 * adding methods, so a lambda fits either one.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;

/**
 * Result callbacks of the list requests; both take the response or null.
 */
public class LoadingViewModel {

    public interface Callback<X extends BaseResponse> extends BaseViewModel.ResponseCallback<X> {
    }

    public interface ResponseCallback<X extends BaseResponse> extends BaseViewModel.ResponseCallback<X> {
    }
}
