/*
 * Forwards the OTP-validation result to a ValidOtpListener. A response with errorCode "00" goes to
 * onSuccess, any other response goes to onFailure, and a failed call goes to onFailure with null.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ValidOtpCallback implements Observer {
    public final ValidOtpListener listener;

    public ValidOtpCallback(ValidOtpListener listener) {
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
        ValidOtpResponse response = (ValidOtpResponse) object;
        if (response != null) {
            if (listener != null) {
                // errorCode must be non-null for this equals call, and only "00" counts as
                // success.
                if (response.errorCode.equals("00"))
                    listener.onSuccess(response);
                else listener.onFailure(response);
            } else {
                listener.onFailure(null);
            }
        }
    }
}
