/*
 * Routes GetLoanResponse values from an RxJava stream to a GetLoanCallback while a LoadingDialog
 * is shown. The dialog opens on subscribe and is dismissed by whichever of onNext, onError or
 * onComplete comes first. Code "00" goes to onSuccess, any other code goes to onFailure with the
 * response, and a stream error goes to onFailure(null).
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GetLoanObserver implements Observer {
    public final LoadingDialog progress;
    public final GetLoanCallback callback;

    public GetLoanObserver(LoadingDialog progress, GetLoanCallback callback) {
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
        GetLoanResponse getLoanResponse = (GetLoanResponse) o;
        if (progress.isShowing()) {
            progress.dismiss();
        }
        // A null value dismisses the dialog but calls no callback method; unlike
        // ConfirmLoanOtpObserver, no code is routed separately.
        if (getLoanResponse != null) {
            if (callback != null) {
                if (getLoanResponse.errorCode.equals("00")) {
                    callback.onSuccess(getLoanResponse);
                } else {
                    callback.onFailure(getLoanResponse);
                }
            } else {
                callback.onFailure(null);

            }
        }
    }
}
