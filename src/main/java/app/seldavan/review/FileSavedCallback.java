/*
 * Success consumer for the signing presenter's saved file. It passes the File to onFileReady on
 * every fragment of the host activity that implements FileErrorView. Nothing is delivered unless
 * SeldavanHopDongActivity.started is true.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Passes the saved file to the file views of the host activity.
 */
public final class FileSavedCallback implements Consumer {
    public final SigningPresenter presenter;

    public FileSavedCallback(SigningPresenter receiver) { this.presenter = receiver; }

    @Override
    public final void accept(Object value) {
        // Assumes the upstream emits File values. Any other type throws ClassCastException here.
        File file = (File)value;
        // The presenter's view must be an SeldavanHopDongActivity, or the casts throw
        // ClassCastException.
        ContractHost host = this.presenter.view;
        SeldavanHopDongActivity activity = (SeldavanHopDongActivity)host;
        Objects.requireNonNull(activity);
        if (SeldavanHopDongActivity.started) {
            Iterator iter = PaymentHelper.getFragmentIterator((SeldavanHopDongActivity)host);

            while(iter.hasNext()) {
                Object item = iter.next();
                Fragment fragment = (Fragment)item;
                // This matches FileErrorView, not FileView as ContractErrorCallback does. A
                // fragment that implements only FileView gets errors but never the ready file.
                if (fragment instanceof FileErrorView) {
                    FileErrorView fileView = (FileErrorView)fragment;
                    fileView.onFileReady(file);
                }
            }
        }

    }
}
