/*
 * When fired, finishes the activity that hosts the fragment of the given InitLocalCardTask instead
 * of sending it a back press.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class FinishActivityActionAlt implements ActionCallback {
        public final QrPaymentDetailFragment.InitLocalCardTask owner;

        public FinishActivityActionAlt(QrPaymentDetailFragment.InitLocalCardTask initLocalCardTask) {
            this.owner = initLocalCardTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().finish();
        }
    }
