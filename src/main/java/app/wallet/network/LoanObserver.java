/*
 * Connects an RxJava stream of GetCommonResponse to a GetCommonCallback with a LoadingDialog. The
 * dialog is shown on subscribe and closed by onNext, onError or onComplete when it is still
 * showing. onNext sends codes 111, 112 and 900 to callback.onError, "0" or "00" to onSuccess, and
 * any other code to onFailure.
 */
package app.wallet.network;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class LoanObserver implements Observer<GetCommonResponse> {
    public final LoadingDialog progressDialog;
    public final GetCommonCallback callback;

    public LoanObserver(LoadingDialog progressDialog, GetCommonCallback callback) {
        this.progressDialog = progressDialog;
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.progressDialog.show();
    }

    @Override
    public void onNext(GetCommonResponse response) {
        // The dialog closes before the null and error checks, so every path through onNext leaves
        // it closed.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (response == null) {
            return;
        }
        // equals is called on getErrorCode, so it must be non-null.
        if (response.getErrorCode().equals("111")
                || response.getErrorCode().equals("112")
                || response.getErrorCode().equals("900")) {
            if (this.callback != null) {
                this.callback.onError(response.getErrorCode());
            }
            return;
        }
        if (this.callback == null) {
            return;
        }
        // Two spellings of success are accepted: "0" and "00". Any other code that is not one of
        // the special three goes to onFailure.
        if (response.getErrorCode().equals("0")
                || response.getErrorCode().equals("00")) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // onFailure receives null on a transport error, so the callback must accept a null
        // response.
        this.callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
