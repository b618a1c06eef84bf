/*
 * Handles a failed contract PDF download started by SigningPresenter.clearSignature. The stack
 * trace is always printed, but only while the activity's static started flag is set does
 * ErrorHandling turn the throwable into one message, which each FileView fragment of the activity
 * receives through onFileError.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Objects;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.data.service.core.ErrorHandling;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Error path for the contract download. The error is converted to a message and passed to
 * FileView fragments.
 */
public final class OtpErrorCallback implements Consumer {
    public final SigningPresenter presenter;

    public OtpErrorCallback(SigningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
        Objects.requireNonNull(presenter);
        error.printStackTrace();
        // The cast throws if the view is not a SeldavanHopDongActivity, and requireNonNull throws
        // if it is null, so no fragment is reached in those cases.
        Objects.requireNonNull((SeldavanHopDongActivity) presenter.view);
        if (SeldavanHopDongActivity.started) {
            String message = ErrorHandling.getError(error);
            Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof FileView) {
                    ((FileView) fragment).onFileError(message);
                }
            }
        }
    }
}
