package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;

/**
 * Routes an InquireCommonResponse to InquireCommonCallback by its error code. Every progress call
 * is gated by showProgress.
 */
public class InquireCommonObserver implements k.a.i_2 {
    public final boolean showProgress;
    public final g.d.a.a.e_2 progress;
    public final InquireCommonCallback callback;

    public InquireCommonObserver(boolean showProgress, g.d.a.a.e_2 progress, InquireCommonCallback callback) {
        this.showProgress = showProgress;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void a(Throwable e) {
        // With showProgress false, progress is never dereferenced here, so it may then be null.
        if (showProgress && progress.c()) {
            progress.b();
        }
        // The Throwable is dropped, so the callback only ever sees onFailure with a null response.
        callback.onFailure(null);
    }

    @Override
    public void b() {
        if (showProgress && progress.c()) {
            progress.b();
        }

    }

    @Override
    public void h(k.a.m.b_2 d) {
        if (showProgress) {
            progress.d();
        }
    }

    @Override
    public void g(Object o) {
        InquireCommonResponse getCommonResponse = (InquireCommonResponse) o;
        if (showProgress && progress.c()) {
            progress.b();
        }
        // A null response and a null error code both end in onFailure(null).
        if (getCommonResponse != null && getCommonResponse.getErrorCode() != null) {
            // Codes "111", "112" and "900" are checked before "00" and go to onError with the raw
            // code.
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
