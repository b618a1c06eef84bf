/*
 * Relays the IBFT bank-list result to a GetListBankIbftCallback without any loading dialog. A
 * response with errorCode "00" goes to onSuccess, any other response goes to onFailure, and a
 * failed call goes to onFailure with null.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IbftBankListCallback implements Observer {
    public final GetListBankIbftCallback listener;

    public IbftBankListCallback(GetListBankIbftCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object object) {
        GetListBankIBFTResponse response = (GetListBankIBFTResponse) object;
        if (response != null) {
            if (listener != null) {
                // errorCode must be non-null here because equals is called on it; the comparison
                // is exact, so only "00" counts as success.
                if (response.errorCode.equals("00"))
                    listener.onSuccess(response);
                else listener.onFailure(response);
            } else {
                listener.onFailure(null);
            }
        }
    }
}
