package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

/**
 * Routes a GetLoanResponse by error code only: "00" goes to onSuccess and every other code to
 * onFailure with the response. There is no error-code path.
 */
public class GetLoanObserver implements k.a.i_2 {
    public final g.d.a.a.e_2 progress;
    public final GetLoanCallback callback;

    public GetLoanObserver(g.d.a.a.e_2 progress, GetLoanCallback callback) {
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void a(Throwable e) {
        if (progress.c()) {
            progress.b();
        }
        callback.onFailure(null);
    }

    @Override
    public void b() {
        if (progress.c()) {
            progress.b();
        }

    }

    @Override
    public void h(k.a.m.b_2 d) {
        progress.d();
    }

    @Override
    public void g(Object o) {
        GetLoanResponse getLoanResponse = (GetLoanResponse) o;
        if (progress.c()) {
            progress.b();
        }
        // A null response reaches no callback. The errorCode field must be non-null.
        if (getLoanResponse != null) {
            if (callback != null) {
                if (getLoanResponse.errorCode.equals("00")) {
                    callback.onSuccess(getLoanResponse);
                } else {
                    callback.onFailure(getLoanResponse);
                }
            } else {
                callback.onFailure(null);

            }
        }
    }
}
