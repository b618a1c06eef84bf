/*
 * Turns an RxJava stream of ConfirmLoanOtpResponse values into ConfirmLoanOtpCallback calls while
 * a LoadingDialog is on screen. onSubscribe shows the dialog, and onNext, onError and onComplete
 * each dismiss it only if it is still showing, so whichever arrives first hides it. Code "00"
 * reaches onSuccess, codes "111", "112" and "900" reach onErrorCode, any other code reaches
 * onFailure with the response, and a stream error reaches onFailure(null).
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ConfirmLoanOtpObserver implements Observer {
    public final LoadingDialog progress;
    public final ConfirmLoanOtpCallback callback;

    public ConfirmLoanOtpObserver(LoadingDialog progress, ConfirmLoanOtpCallback callback) {
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        if (progress.isShowing()) {
            progress.dismiss();
        }
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (progress.isShowing()) {
            progress.dismiss();
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        progress.show();
    }

    @Override
    public void onNext(Object o) {
        // The raw Observer hands over Object, so a value of another type throws ClassCastException
        // here, before the dialog is dismissed.
        ConfirmLoanOtpResponse confirmLoanOtpResponse = (ConfirmLoanOtpResponse) o;
        if (progress.isShowing()) {
            progress.dismiss();
        }
        if (confirmLoanOtpResponse != null) {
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
