package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * Empty ActionCallback whose onAction() has no effect.
 */
public class NoOpActionAlt implements ActionCallback {
        public NoOpActionAlt() {
        }

        @Override
        public void onAction() {
        }
    }
