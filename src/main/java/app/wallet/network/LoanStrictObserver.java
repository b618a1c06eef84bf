/*
 * Connects an RxJava stream of GetCommonResponse to a GetCommonCallback behind a LoadingDialog
 * that is shown on subscribe and closed by the next signal. Codes 111, 112 and 900 go to
 * callback.onError. Only "00" goes to onSuccess, and every other code goes to onFailure.
 */
package app.wallet.network;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class LoanStrictObserver implements Observer<GetCommonResponse> {
    public final LoadingDialog progressDialog;
    public final GetCommonCallback callback;

    public LoanStrictObserver(LoadingDialog progressDialog, GetCommonCallback callback) {
        this.progressDialog = progressDialog;
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.progressDialog.show();
    }

    @Override
    public void onNext(GetCommonResponse response) {
        // Guarding on isShowing lets onComplete, after onNext, skip a dialog that is already
        // closed.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (response == null) {
            return;
        }
        // equals is called on the error code, so it must be non-null.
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
        // Only "00" counts as success here, so a "0" reaches onFailure, unlike the Loan observers
        // that also accept "0".
        if (response.getErrorCode().equals("00")) {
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
        // A transport error gives onFailure a null response.
        this.callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
