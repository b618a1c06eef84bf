package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes a ListTransactionHistoryPayment by error code: 111, 112 and 900 go to onErrorCode, 00 to
 * onFailure, whose implementations merge the payload, anything else and errors to onSuccess, which
 * shows the wallet history alone. No loading dialog is shown.
 */
public class TransactionHistoryObserver implements Observer<ListTransactionHistoryPayment> {

    public final ListTransactionHistoryCallback callback;

    public TransactionHistoryObserver(ListTransactionHistoryCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ListTransactionHistoryPayment listTransactionHistoryPayment) {
        // A null payload is dropped with no callback.
        if (listTransactionHistoryPayment == null) {
            return;
        }
        if (listTransactionHistoryPayment.getErrorCode().equals("111")
                || listTransactionHistoryPayment.getErrorCode().equals("112")
                || listTransactionHistoryPayment.getErrorCode().equals("900")) {
            if (this.callback != null) {
                this.callback.onError(listTransactionHistoryPayment.getErrorCode());
            }
            return;
        }

        // The special codes are checked first, so they never reach the other two.
        if (this.callback == null) {
            return;
        }
        if (listTransactionHistoryPayment.getErrorCode().equals("00")) {
            this.callback.onFailure(listTransactionHistoryPayment);
        } else {
            this.callback.onSuccess(listTransactionHistoryPayment);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onSuccess(null);
    }

    @Override
    public void onComplete() {

    }
}
