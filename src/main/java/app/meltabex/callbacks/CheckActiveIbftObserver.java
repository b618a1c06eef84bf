/*
 * Runs an RxJava request for an IBFT active-status check and reports the result to a
 * CheckActiveIbftCallback. The loading dialog appears on subscribe and is dismissed by onNext,
 * onError or onComplete, whichever arrives first. There is no separate error-code path: errorCode
 * "00" goes to onSuccess, and every other code goes to onFailure.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CheckActiveIbftObserver implements Observer {
    public final LoadingDialog loadingDialog;
    public final CheckActiveIbftCallback callback;

    public CheckActiveIbftObserver(LoadingDialog loadingDialog, CheckActiveIbftCallback callback) {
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

        // A null item is dropped after the dialog closes, and the callback hears nothing.
        if (vnptResponse == null) return;
        // The raw Observer delivers Object, so this cast assumes the stream emits only this
        // response type.
        CheckActiveFundTransferIbftResponse res = (CheckActiveFundTransferIbftResponse) vnptResponse;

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

        // No response exists after a stream error, so callback implementations must accept null.
        callback.onFailure(null);
    }

    // Stream completed.
    @Override
    public void onComplete() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
