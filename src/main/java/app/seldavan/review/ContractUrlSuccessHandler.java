/*
 * Handles the response that carries the signed contract URL. The URL is written into
 * presenter.inputData before any fragment is notified, so a SignatureListener reacting to
 * onSignatureSaved already sees the new value.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.data.model.KyHdDienTuSDResult;
import vnpt.it3.sdk.seldavan.data.model.base.BaseResponse;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Stores the contract URL from a successful response in the presenter's data and notifies each
 * SignatureListener fragment of the host activity.
 */
public final class ContractUrlSuccessHandler implements Consumer {
    public final SigningPresenter presenter;

    @Override
    public final void accept(Object response) {
        BaseResponse contractResponse = (BaseResponse) response;
        // If the activity is not started, the URL is not stored either, so the presenter data
        // keeps its previous value.
        if (SeldavanHopDongActivity.started) {
            // getObject() must return a KyHdDienTuSDResult. Any other payload type throws
            // ClassCastException.
            presenter.inputData.setUrlContract(
                    ((KyHdDienTuSDResult) contractResponse.getObject()).getUrlContract());
            Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof SignatureListener) {
                    ((SignatureListener) fragment).onSignatureSaved();
                }
            }
        }
    }

    public ContractUrlSuccessHandler(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
