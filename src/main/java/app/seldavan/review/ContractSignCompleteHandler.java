/*
 * Runs when a signing call succeeds. The payload is ignored, and only the static started flag
 * decides whether the presenter's activity fragments are told to load.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.functions.Consumer;

/**
 * Signing success callback. The response is not inspected; each ContractInfoView fragment gets
 * onLoading while the activity is running.
 */
public final class ContractSignCompleteHandler implements Consumer {
    public final SigningPresenter presenter;

    @Override
    public final void accept(Object response) {
        // The flag belongs to the activity class, not to presenter.view. When it is false, the
        // call does nothing.
        if (SeldavanHopDongActivity.started) {
            // presenter.view must be a SeldavanHopDongActivity here, or the cast throws
            // ClassCastException.
            Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof ContractInfoView) {
                    ((ContractInfoView) fragment).onLoading();
                }
            }
        }
    }

    public ContractSignCompleteHandler(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
