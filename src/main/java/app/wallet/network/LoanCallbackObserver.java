/*
 * Forwards GetCommonResponse results to a GetCommonCallback while a LoadingDialog is shown from
 * subscription until the first result, error or completion. onNext sends codes 111, 112 and 900 to
 * callback.onError. Both "0" and "00" go to onSuccess, and any other code goes to onFailure. A
 * null response is dropped once the dialog is closed.
 */
package app.wallet.network;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class LoanCallbackObserver implements Observer<GetCommonResponse> {
    public final LoadingDialog progressDialog;
    public final GetCommonCallback callback;

    public LoanCallbackObserver(LoadingDialog progressDialog, GetCommonCallback callback) {
        this.progressDialog = progressDialog;
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.progressDialog.show();
    }

    @Override
    public void onNext(GetCommonResponse getCommonResponse) {
        // The isShowing check lets onComplete, which can follow onNext, leave an already closed
        // dialog alone.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (getCommonResponse == null) {
            return;
        }
        // The error code must be non-null, since equals is called on it. These codes are tested
        // before success, so they never reach onSuccess.
        if (getCommonResponse.getErrorCode().equals("111")
                || getCommonResponse.getErrorCode().equals("112")
                || getCommonResponse.getErrorCode().equals("900")) {
            if (this.callback != null) {
                this.callback.onError(getCommonResponse.getErrorCode());
            }
            return;
        }
        if (this.callback == null) {
            return;
        }
        // Both "0" and "00" count as success; e.g. "000" or "01" go to onFailure.
        if (getCommonResponse.getErrorCode().equals("0")
                || getCommonResponse.getErrorCode().equals("00")) {
            this.callback.onSuccess(getCommonResponse);
        } else {
            this.callback.onFailure(getCommonResponse);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Transport errors reach onFailure with null rather than a response object.
        this.callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
