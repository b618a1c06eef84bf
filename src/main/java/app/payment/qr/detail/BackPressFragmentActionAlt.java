/*
 * ActionCallback that asks the activity of the VisaTokenPaymentTask's fragment to handle a back
 * press; it does not check that the activity is still attached.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class BackPressFragmentActionAlt implements ActionCallback {
        public final QrPaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentActionAlt(QrPaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
