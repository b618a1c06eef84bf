package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;

import g.d.a.a.e_2;
import k.a.i_2;
import k.a.m.b_2;

/**
 * Hands each TransferIbftResponse to the callback and releases loadingDialog on the response,
 * error and completion paths.
 */
public class TransferIbftObserver implements i_2 {
    public final e_2 loadingDialog;
    public final TransferIbftListener callback;

    public TransferIbftObserver(e_2 loadingDialog, TransferIbftListener callback) {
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
        TransferIbftResponse res = (TransferIbftResponse) vnptResponse;

        // Only "00" is success; any other code reaches onFailure with the response.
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
