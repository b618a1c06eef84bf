package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;

import g.d.a.a.e_2;
import k.a.i_2;
import k.a.m.b_2;

/**
 * Splits a CashOutWithOtpResponse three ways: special error codes, success, or failure.
 */
public class CashOutWithOtpObserver implements i_2 {
    public final e_2 loadingDialog;
    public final CashOutWithOtpCallback callback;

    public CashOutWithOtpObserver(e_2 loadingDialog, CashOutWithOtpCallback callback) {
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    // Subscription started: show the loading dialog.
    @Override
    public void h(b_2 d) {
        loadingDialog.d();
    }

    // Response received.
    @Override
    public void g(Object vnptResponse) {

        // Runs before the null check, so a null response still releases loadingDialog.
        if (loadingDialog.c()) loadingDialog.b();

        if (vnptResponse == null) return;
        CashOutWithOtpResponse res = (CashOutWithOtpResponse) vnptResponse;

        // Checked before "00": codes 111, 102, 112 and 900 go only to onErrorCode, never to
        // onFailure.
        if (res.getErrorCode().equals("111") || res.getErrorCode().equals("102") || res.getErrorCode().equals("112") || res.getErrorCode().equals("900")) {
            if (callback != null) callback.onErrorCode(res.getErrorCode());
            return;
        }

        if (callback != null && res.getErrorCode().equals("00")) {
            callback.onSuccess(res);
            return;
        }

        callback.onFailure(res);
    }

    // Request failed.
    @Override
    public void a(Throwable e) {
        if (loadingDialog.c()) loadingDialog.b();

        // A null argument means no response arrived.
        callback.onFailure(null);
    }

    // Stream completed.
    @Override
    public void b() {
        if (loadingDialog.c()) loadingDialog.b();
    }
}
