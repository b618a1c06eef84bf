/*
 * Handles a failed contract download for a SigningPresenter. The stack trace is printed on every
 * call. The UI work is gated on the static SeldavanHopDongActivity.started flag, so nothing
 * reaches fragments once the activity is not running. The throwable is also passed to
 * ErrorHandling, but the text shown comes from the fixed message below.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.data.service.core.ErrorHandling;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Load error callback. It prints the trace and reports a fixed message to each FileErrorView
 * fragment while the activity runs.
 */
public final class ContractLoadErrorHandler implements Consumer {
    public final SigningPresenter presenter;

    @Override
    public final void accept(Object error) {
        Throwable loadError = (Throwable) error;
        loadError.printStackTrace();
        if (SeldavanHopDongActivity.started) {
            ErrorHandling.getError(loadError);
            // presenter.view must be a SeldavanHopDongActivity, or this cast throws
            // ClassCastException. Fragments are walked through PaymentHelper.fragmentIterator.
            Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof FileErrorView) {
                    ((FileErrorView) fragment).onFileError("T\u1ea3i h\u1ee3p \u0111\u1ed3ng th\u1ea5t b\u1ea1i");
                }
            }
        }
    }

    public ContractLoadErrorHandler(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
