/*
 * Forwards ConfigBankResponseNew results to a ConfigBankCallback and shows a LoadingDialog from
 * subscription until the first result, error or completion. In onNext, 111, 112 and 900 go to
 * callback.onError with the code, "00" goes to onSuccess, and any other code goes to onFailure. A
 * null response is dropped after the dialog closes.
 */
package app.wallet.network;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class BankConfigPollObserver implements Observer<ConfigBankResponseNew> {
    public final LoadingDialog progressDialog;
    public final ConfigBankCallback callback;

    public BankConfigPollObserver(LoadingDialog progressDialog, ConfigBankCallback callback) {
        this.progressDialog = progressDialog;
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.progressDialog.show();
    }

    @Override
    public void onNext(ConfigBankResponseNew configBankResponseNew) {
        // isShowing keeps onNext followed by onComplete from dismissing the dialog twice.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (configBankResponseNew == null) {
            return;
        }
        // equals is called on the error code, so it must be non-null; e.g. "01" reaches onFailure
        // below.
        if (configBankResponseNew.getErrorCode().equals("111")
                || configBankResponseNew.getErrorCode().equals("112")
                || configBankResponseNew.getErrorCode().equals("900")) {
            if (this.callback != null) {
                this.callback.onError(configBankResponseNew.getErrorCode());
            }
            return;
        }
        // A null callback is tolerated here: the response is then dropped without effect.
        if (this.callback == null) {
            return;
        }
        if (configBankResponseNew.getErrorCode().equals("00")) {
            this.callback.onSuccess(configBankResponseNew);
        } else {
            this.callback.onFailure(configBankResponseNew);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Transport errors reach onFailure with null, so the callback must accept a null response.
        this.callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
