/*
 * Observer that takes a GetLoanResponse and does nothing with it; the cast in onNext is its only
 * effect, and it throws for any other type.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EmptyLoanCallback implements Observer {

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object object) {
        GetLoanResponse response = (GetLoanResponse) object;
    }
}
