/*
 * Back-press callback for VisaTokenPaymentTask that first checks the fragment still has an
 * activity, so firing it after detachment does nothing instead of dereferencing null.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class NullSafeBackPressAction implements ActionCallback {
        public final QrPaymentDetailFragment.VisaTokenPaymentTask owner;

        public NullSafeBackPressAction(QrPaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void onAction() {
            if (this.owner.fragment.getActivity() != null) {
                this.owner.fragment.getActivity().onBackPressed();
            }
        }
    }
