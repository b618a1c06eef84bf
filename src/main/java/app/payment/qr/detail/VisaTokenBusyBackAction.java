/*
 * When invoked, this dialog action backs out by sending a back press to the activity of the held
 * VisaTokenPaymentTask's fragment.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * Same back press as BackPressFragmentAction. The owning task's fragment must still be attached.
 */
public class VisaTokenBusyBackAction implements ActionCallback {
        public final QrPaymentDetailFragment.VisaTokenPaymentTask owner;

        public VisaTokenBusyBackAction(QrPaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void onAction() {
            // The task's fragment is read at action time. If it is detached, getActivity returns
            // null here.
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
