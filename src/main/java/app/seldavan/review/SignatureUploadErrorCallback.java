/*
 * An RxJava Consumer that receives a Throwable and prints its stack trace. If
 * SeldavanHopDongActivity.started is set, it then builds one message with ErrorHandling.getError.
 * It hands that message to onSignatureError of every fragment of the host activity that implements
 * SignatureListener. The host comes from the presenter's public view field, read at the moment the
 * error arrives. Fragments that do not implement the interface are skipped silently.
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
 * Passes the error message to the signature listeners of the host activity.
 */
public final class SignatureUploadErrorCallback implements Consumer {
    public final SigningPresenter presenter;

    public SignatureUploadErrorCallback(SigningPresenter receiver) { this.presenter = receiver; }

    @Override
    public final void accept(Object value) {
        // The error is logged before any cast, so it is printed even if the host check fails.
        Throwable e  = (Throwable)value;
        Objects.requireNonNull(this.presenter);
        e.printStackTrace();
        // The presenter's view must be an SeldavanHopDongActivity, or the casts throw.
        ContractHost host = this.presenter.view;
        SeldavanHopDongActivity activity = (SeldavanHopDongActivity)host;
        Objects.requireNonNull(activity);
        // While the activity is not started, the error is dropped after logging.
        if (SeldavanHopDongActivity.started) {
            // The text is computed once, so all listeners receive the same message for this error.
            String msg = ErrorHandling.getError(e);
            // PaymentHelper provides the iteration over the host activity's fragments; it runs
            // only while the activity is started.
            Iterator iter = PaymentHelper.getFragmentIterator((SeldavanHopDongActivity)host);

            while(iter.hasNext()) {
                Object item = iter.next();
                // The cast to Fragment happens before the instanceof test, so a non-Fragment
                // element would throw ClassCastException.
                Fragment fragment = (Fragment)item;
                // Only SignatureListener fragments get the message; SignatureFragment shows it in
                // an error dialog.
                if (fragment instanceof SignatureListener) {
                    SignatureListener listener = (SignatureListener)fragment;
                    listener.onSignatureError(msg);
                }
            }
        }

    }
}
