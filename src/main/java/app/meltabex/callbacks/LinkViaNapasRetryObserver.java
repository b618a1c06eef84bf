package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;

import g.d.a.a.e_2;
import k.a.i_2;
import k.a.m.b_2;

/**
 * Same routing as LinkViaNapasObserver, through the same LinkViaNapasListener type.
 */
public class LinkViaNapasRetryObserver implements i_2 {
    public final e_2 loadingDialog;
    public final LinkViaNapasListener callback;

    public LinkViaNapasRetryObserver(e_2 loadingDialog, LinkViaNapasListener callback) {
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
        LinkViaNapasResponse res = (LinkViaNapasResponse) vnptResponse;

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
