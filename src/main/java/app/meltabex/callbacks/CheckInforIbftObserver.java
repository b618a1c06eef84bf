package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;

import g.d.a.a.e_2;
import k.a.i_2;
import k.a.m.b_2;

/**
 * Hands each CheckInforTransferIbftResponse to the callback and releases loadingDialog on the
 * response, error and completion paths.
 */
public class CheckInforIbftObserver implements i_2 {
    public final e_2 loadingDialog;
    public final CheckInforIbftCallback callback;

    public CheckInforIbftObserver(e_2 loadingDialog, CheckInforIbftCallback callback) {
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
        CheckInforTransferIbftResponse res = (CheckInforTransferIbftResponse) vnptResponse;

        // Only error code "00" counts as success.
        if (callback != null && res.errorCode.equals("00")) {
            callback.onSuccess(res);
            return;
        }

        callback.onFailure(res);
    }

    // Request failed.
    @Override
    public void a(Throwable e) {
        if (loadingDialog.c()) loadingDialog.b();

        callback.onFailure(null);
    }

    // Stream completed.
    @Override
    public void b() {
        if (loadingDialog.c()) loadingDialog.b();
    }
}
