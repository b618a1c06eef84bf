/*
 * Handles the retry request for linking via Napas with the same flow as LinkViaNapasObserver: the
 * loading dialog is shown on subscribe and dismissed on emission, error or completion. A
 * LinkViaNapasResponse with errorCode "00" goes to the listener's onSuccess; any other code goes
 * to onFailure with the response, and a stream error goes to onFailure with null.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LinkViaNapasRetryObserver implements Observer {
    public final LoadingDialog loadingDialog;
    public final LinkViaNapasListener callback;

    public LinkViaNapasRetryObserver(LoadingDialog loadingDialog, LinkViaNapasListener callback) {
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    // Subscription started: show the loading dialog.
    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    // Response received.
    @Override
    public void onNext(Object vnptResponse) {

        if (loadingDialog.isShowing()) loadingDialog.dismiss();

        // A null emission closes the dialog without notifying the listener.
        if (vnptResponse == null) return;
        LinkViaNapasResponse res = (LinkViaNapasResponse) vnptResponse;

        // Success requires the exact string "00"; for example, "0" or " 00" falls through to
        // onFailure.
        if (callback != null && res.errorCode.equals("00")) {
            callback.onSuccess(res);
            return;
        }

        callback.onFailure(res);
    }

    // Request failed.
    @Override
    public void onError(Throwable e) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();

        callback.onFailure(null);
    }

    // Stream completed.
    @Override
    public void onComplete() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
