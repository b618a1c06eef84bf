/*
 * ActionCallback that finishes the activity hosting the InitLocalCardTask's fragment, closing the
 * whole screen rather than popping one back entry.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class FinishActivityAction implements ActionCallback {
        public final QrPaymentDetailFragment.InitLocalCardTask owner;

        public FinishActivityAction(QrPaymentDetailFragment.InitLocalCardTask initLocalCardTask) {
            this.owner = initLocalCardTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().finish();
        }
    }
