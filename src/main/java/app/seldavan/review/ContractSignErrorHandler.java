package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.data.service.core.ErrorHandling;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import retrofit2.HttpException;
import io.reactivex.functions.Consumer;

/**
 * Signing error callback. It prints the stack trace even when the activity is gone, then forwards
 * the ErrorHandling message to each ContractInfoView fragment.
 */
public final class ContractSignErrorHandler implements Consumer {
    public final SigningPresenter presenter;

    @Override
    public final void accept(Object error) {
        Throwable signingError = (Throwable) error;
        signingError.printStackTrace();
        if (SeldavanHopDongActivity.started) {
            // An HttpException error with code 400 goes to showInfo. Any other code or throwable type
            // goes to showMessage.
            if (signingError instanceof HttpException && ((HttpException) signingError).code() == 400) {
                String errorMessage = ErrorHandling.getError(signingError);
                Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ContractInfoView) {
                        ((ContractInfoView) fragment).showInfo(errorMessage);
                    }
                }
            } else {
                String errorMessage = ErrorHandling.getError(signingError);
                Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ContractInfoView) {
                        ((ContractInfoView) fragment).showMessage(errorMessage);
                    }
                }
            }
        }
    }

    public ContractSignErrorHandler(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
