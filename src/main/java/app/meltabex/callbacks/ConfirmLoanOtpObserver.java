package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;

/**
 * Routes a ConfirmLoanOtpResponse by error code. Unlike InquireCommonObserver, it always calls
 * progress, which must be non-null.
 */
public class ConfirmLoanOtpObserver implements k.a.i_2 {
    public final g.d.a.a.e_2 progress;
    public final ConfirmLoanOtpCallback callback;

    public ConfirmLoanOtpObserver(g.d.a.a.e_2 progress, ConfirmLoanOtpCallback callback) {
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
        ConfirmLoanOtpResponse confirmLoanOtpResponse = (ConfirmLoanOtpResponse) o;
        if (progress.c()) {
            progress.b();
        }
        // A null response reaches no callback at all. Only the progress calls above run.
        if (confirmLoanOtpResponse != null) {
            // getErrorCode() must be non-null here. "111", "112" and "900" go to onErrorCode, "00"
            // goes to onSuccess, and any other code goes to onFailure with the response.
            if (!confirmLoanOtpResponse.getErrorCode().equals("111") && !confirmLoanOtpResponse.getErrorCode().equals("112")
                    && !confirmLoanOtpResponse.getErrorCode().equals("900")) {
                if (callback != null) {
                    if (confirmLoanOtpResponse.errorCode.equals("00")) {
                        callback.onSuccess(confirmLoanOtpResponse);
                    } else {
                        callback.onFailure(confirmLoanOtpResponse);
                    }

                } else {
                    callback.onFailure(null);
                }
            } else {
                if (callback != null) {
                    callback.onErrorCode(confirmLoanOtpResponse.getErrorCode());

                }
            }
        }
    }
}
