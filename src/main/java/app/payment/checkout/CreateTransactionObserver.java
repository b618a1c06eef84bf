/*
 * Drives the loading dialog and routes the outcome of a create-transaction stream to a
 * CreateTransactionListener. The dialog is shown when the subscription starts and hidden on a
 * result, an error or completion. A response is sorted by its error code into onError, onSuccess
 * or onResponse. A null response, a null error code or a stream error reaches the listener as
 * onResponse(null).
 */
package app.payment.checkout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import app.common.ui.Utility;
import app.dialog.LoadingDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CreateTransactionObserver implements Observer<CreateTransactionResponse> {

    public final LoadingDialog progressDialog;
    public final CreateTransactionListener callback;

    public CreateTransactionObserver(LoadingDialog progressDialog, CreateTransactionListener callback) {
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each dismissal elsewhere checks isShowing first, so onComplete arriving after onNext
        // does not dismiss a second time.
        progressDialog.show();
    }

    @Override
    public void onNext(CreateTransactionResponse createTransactionResponse) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
            // Codes 111, 112 and 900 go to onError as the bare code string and skip both the
            // success and the response paths.
            if (createTransactionResponse.getErrorCode().equals("111") || createTransactionResponse.getErrorCode().equals("112")
                    || createTransactionResponse.getErrorCode().equals("900")) {
                if (callback != null)
                    callback.onError(createTransactionResponse.getErrorCode());
            } else {
                if (this.callback != null) {
                    if (createTransactionResponse.getErrorCode().equals("00")) {
                        // The available balance is saved through Utility before onSuccess runs, so
                        // it is stored by the time the listener is called.
                        Utility.saveTransactionAmount(createTransactionResponse.getAvailableBalance());
                        this.callback.onSuccess(createTransactionResponse);
                    } else {
                        this.callback.onResponse(createTransactionResponse);
                    }

                } else {
                    callback.onResponse(null);
                }
            }
        } else
            this.callback.onResponse(null);

    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // The throwable is not passed on; the listener only sees a null response.
        callback.onResponse(null);
    }

    @Override
    public void onComplete() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
