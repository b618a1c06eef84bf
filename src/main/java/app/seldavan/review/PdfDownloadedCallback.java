package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Delivers a downloaded contract file to every FileView fragment. If the activity is not
 * active, the file is dropped.
 */
public final class PdfDownloadedCallback implements Consumer {
    public final SigningPresenter presenter;

    public PdfDownloadedCallback(SigningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        File result = (File) t;
        // Throws if the view is null or not an SeldavanHopDongActivity.
        Objects.requireNonNull((SeldavanHopDongActivity) presenter.view);
        if (SeldavanHopDongActivity.started) {
            Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof FileView) {
                    ((FileView) fragment).onFileReady(result);
                }
            }
        }
    }
}
