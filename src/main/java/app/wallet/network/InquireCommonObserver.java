/*
 * Routes InquireCommonResponse values from an RxJava stream to an InquireCommonCallback, with an
 * optional LoadingDialog. Codes "111", "112" and "900" go to onError with the code, "00" goes to
 * onSuccess, and any other code goes to onFailure with the response. A null response, a null code
 * or a stream error each give onFailure(null).
 */
package app.wallet.network;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InquireCommonObserver implements Observer {
    /**
     * Fixed at construction. Every show and dismiss call sits behind showProgress &&, so when it
     * is false the progress dialog is never called at all.
     */
    public final boolean showProgress;
    public final LoadingDialog progress;
    public final InquireCommonCallback callback;

    public InquireCommonObserver(boolean showProgress, LoadingDialog progress, InquireCommonCallback callback) {
        this.showProgress = showProgress;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        if (showProgress && progress.isShowing()) {
            progress.dismiss();
        }
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (showProgress && progress.isShowing()) {
            progress.dismiss();
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            progress.show();
        }
    }

    @Override
    public void onNext(Object o) {
        InquireCommonResponse getCommonResponse = (InquireCommonResponse) o;
        if (showProgress && progress.isShowing()) {
            progress.dismiss();
        }
        // The null code is checked before any equals call. Example: code "900" gives
        // onError("900"), and code "05" gives onFailure(response).
        if (getCommonResponse != null && getCommonResponse.getErrorCode() != null) {
            if (getCommonResponse.getErrorCode().equals("111") || getCommonResponse.getErrorCode().equals("112")
                    || getCommonResponse.getErrorCode().equals("900")) {
                if (callback != null) {
                    callback.onError(getCommonResponse.getErrorCode());
                }
            } else {
                if (callback != null) {
                    if (getCommonResponse.getErrorCode().equals("00")) {
                        callback.onSuccess(getCommonResponse);

                    } else {
                        callback.onFailure(getCommonResponse);
                    }
                } else {
                    callback.onFailure(null);
                }
            }
        } else {
            callback.onFailure(null);
        }
    }
}
