/*
 * Handles a successful OTP resend requested by SigningPresenter.nextStep. Only while the
 * activity's static started flag is set, each ContractInfoView fragment, such as OtpFragment, gets
 * onDone(), which there restarts the countdown; otherwise the result is dropped.
 */
package app.seldavan.review;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Objects;

import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import app.util.PaymentHelper;
import io.reactivex.functions.Consumer;

public final class ResendOtpSuccessCallback implements Consumer {
  public final SigningPresenter presenter;

  public ResendOtpSuccessCallback(SigningPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object t) {
    // The cast throws if view is not an SeldavanHopDongActivity, and requireNonNull throws if it
    // is null.
    Objects.requireNonNull((SeldavanHopDongActivity) presenter.view);
    if (SeldavanHopDongActivity.started) {
      Iterator iterator = PaymentHelper.fragmentIterator((SeldavanHopDongActivity) presenter.view);
      while (iterator.hasNext()) {
        Fragment fragment = (Fragment) iterator.next();
        if (fragment instanceof ContractInfoView) {
          ((ContractInfoView) fragment).onDone();
        }
      }
    }
  }
}
