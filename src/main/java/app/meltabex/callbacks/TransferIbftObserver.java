/*
 * Runs an RxJava IBFT transfer request and reports the TransferIbftResponse to a
 * TransferIbftListener. The loading dialog is shown on subscribe and closed on the first of
 * onNext, onError or onComplete. errorCode "00" leads to onSuccess, any other code leads to
 * onFailure with the response, and a stream error leads to onFailure with null.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TransferIbftObserver implements Observer {
    public final LoadingDialog loadingDialog;
    public final TransferIbftListener callback;

    public TransferIbftObserver(LoadingDialog loadingDialog, TransferIbftListener callback) {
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

        // A null item closes the dialog and skips the listener entirely.
        if (vnptResponse == null) return;
        // The raw Observer hands over Object, so a different emitted type throws
        // ClassCastException here.
        TransferIbftResponse res = (TransferIbftResponse) vnptResponse;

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
        // Closes the dialog when the stream completes without emitting anything.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
