/*
 * Receives a GetListLoanResponse stream for a LoanListListener while a LoadingDialog is on screen.
 * The dialog is shown on subscribe and is dismissed, if still showing, when a value, an error or
 * completion arrives. A result is delivered by casting the listener to
 * ActivityMeltaBexVnpt.LoanListHandler and calling onResult.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexVnpt;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GetListLoanObserver implements Observer {
    public final LoadingDialog progress;
    public final LoanListListener listener;

    public GetListLoanObserver(LoadingDialog progress, LoanListListener listener) {
        this.progress = progress;
        this.listener = listener;

    }
    @Override
    public void onSubscribe(Disposable d) {
        progress.show();

    }

    /**
     * The listener must be an ActivityMeltaBexVnpt.LoanListHandler, because any other
     * LoanListListener fails the cast with ClassCastException.
     */
    @Override
    public void onError(Throwable e) {
        if (progress.isShowing()) {
            progress.dismiss();
        }
        ((ActivityMeltaBexVnpt.LoanListHandler) listener).onResult(null);
        throw null;

    }
    @Override
    public void onComplete() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onNext(Object o) {
        // The raw Observer hands over Object, so a value of another type throws ClassCastException
        // here, before the dialog is dismissed.
        GetListLoanResponse getListLoanResponse = (GetListLoanResponse) o;
        if (progress.isShowing()) {
            progress.dismiss();
        }
        // A null value ends onNext with the dialog dismissed and the listener untouched.
        if (getListLoanResponse != null) {
            if (listener != null) {
                if (getListLoanResponse.errorCode.equals("00")) {
                    GetListLoanResponseData data = getListLoanResponse.getData();
                    // A list counts as present only when data, its list and at least one entry all
                    // exist; for example, a "00" response with an empty list takes the else
                    // branch.
                    if(data != null && data.getListLoanInfos() != null && data.getListLoanInfos().size() > 0){
                        throw null;
                    }else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                ((ActivityMeltaBexVnpt.LoanListHandler) listener).onResult(null);
                throw null;

            }
        }
    }
}
