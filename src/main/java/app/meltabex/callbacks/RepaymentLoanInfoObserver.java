/*
 * Bridges an RxJava stream to a GetLoanCallback: onSubscribe shows the loading dialog, and the
 * first of onNext, onError or onComplete dismisses it. Only a non-null response reaches the
 * listener with data; stream failures reach it as null.
 */
package app.meltabex.callbacks;

import app.dialog.LoadingDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a call that emits GetLoanResponse. It shows the loading dialog while subscribed and
 * hands the result to the listener according to the error code.
 */
public class RepaymentLoanInfoObserver implements Observer {
    public final LoadingDialog loadingHelper;
    public final app.meltabex.callbacks.GetLoanCallback listener;

    public RepaymentLoanInfoObserver(LoadingDialog loadingHelper, app.meltabex.callbacks.GetLoanCallback listener) {
        this.loadingHelper = loadingHelper;
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is not passed on; the listener receives null for any stream failure.
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        // isShowing guards the dismiss because onNext usually dismissed the dialog already before
        // onComplete arrives.
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs before any onNext or onError, so the dialog is visible for the whole call.
        loadingHelper.show();
    }

    @Override
    public void onNext(Object object) {
        // The cast assumes the stream emits GetLoanResponse; any other type throws
        // ClassCastException before the dialog is dismissed.
        GetLoanResponse response = (GetLoanResponse) object;
        if (loadingHelper.isShowing())
            loadingHelper.dismiss();
        // A null response returns without notifying the listener.
        if (response == null) return;
        if (listener != null) {
            // Only an error code of exactly "00" counts as success; every other code goes to
            // onFailure with the response attached.
            if (response.errorCode.equals("00"))
                listener.onSuccess(response);
            else listener.onFailure(response);
        } else {
            listener.onFailure(null);
        }
    }
}
