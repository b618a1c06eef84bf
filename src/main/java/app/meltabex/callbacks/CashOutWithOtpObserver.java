/*
 * Connects an RxJava request to a CashOutWithOtpCallback while a loading dialog is visible.
 * onSubscribe shows the dialog, and onNext, onError and onComplete each dismiss it if it is still
 * showing. onNext sorts the response by its error code into onErrorCode, onSuccess or onFailure,
 * and onError reports onFailure with null.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CashOutWithOtpObserver implements Observer {
    public final LoadingDialog loadingDialog;
    public final CashOutWithOtpCallback callback;

    public CashOutWithOtpObserver(LoadingDialog loadingDialog, CashOutWithOtpCallback callback) {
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

        // A null item ends handling after the dialog closes, and the callback is not called.
        if (vnptResponse == null) return;
        // Observer is raw, so items arrive as Object; an item of any other type throws
        // ClassCastException here.
        CashOutWithOtpResponse res = (CashOutWithOtpResponse) vnptResponse;

        // These four codes are checked before the success test, and only the code string is passed
        // on, not the response.
        if (res.getErrorCode().equals("111") || res.getErrorCode().equals("102") || res.getErrorCode().equals("112") || res.getErrorCode().equals("900")) {
            if (callback != null) callback.onErrorCode(res.getErrorCode());
            return;
        }

        if (callback != null && res.getErrorCode().equals("00")) {
            callback.onSuccess(res);
            return;
        }

        // Any other code, for example "01", reaches onFailure with the whole response.
        callback.onFailure(res);
    }

    // Request failed.
    @Override
    public void onError(Throwable e) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();

        // The stream failed, so there is no response to pass and the callback gets null.
        callback.onFailure(null);
    }

    // Stream completed.
    @Override
    public void onComplete() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
