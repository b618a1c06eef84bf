package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Objects;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.data.model.ElectronicSign;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Stores the electronic signature from the response in the input data and
 * notifies the file views of the host activity.
 */
public final class SignedContractCallback implements Consumer {
    public final SigningPresenter presenter;

    public SignedContractCallback(SigningPresenter receiver) { this.presenter = receiver; }

    @Override
    public final void accept(Object value) {
        BaseResponse response = (BaseResponse)value;
        // The presenter's view must be an SeldavanHopDongActivity, or these casts throw
        // ClassCastException.
        ContractHost host = this.presenter.view;
        // The signature is stored before the started check, so it is kept even when no fragment is
        // told.
        this.presenter.inputData.setElectronicSign((ElectronicSign)response.getObject());
        SeldavanHopDongActivity activity = (SeldavanHopDongActivity)host;
        Objects.requireNonNull(activity);
        // While the activity is not started, no fragment is notified.
        if (SeldavanHopDongActivity.started) {
            Iterator iter = PaymentHelper.getFragmentIterator((SeldavanHopDongActivity)host);

            while(iter.hasNext()) {
                Object item = iter.next();
                Fragment fragment = (Fragment)item;
                // Only fragments implementing FileView are notified.
                if (fragment instanceof FileView) {
                    FileView fileView = (FileView)fragment;
                    fileView.onFileLoading();
                }
            }
        }

    }
}
