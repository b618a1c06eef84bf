package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * Same back press as BackPressFragmentAction. The owning task's fragment must still be attached.
 */
public class BackPressFragmentActionB implements ActionCallback {
        public final QrPaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentActionB(QrPaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
