/*
 * When triggered, sends a back press to the activity hosting the fragment of the given
 * VisaTokenPaymentTask; the fragment must still have an activity.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class BackPressFragmentAction implements ActionCallback {
        public final QrPaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentAction(QrPaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
