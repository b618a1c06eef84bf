package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * onAction() does nothing. Use it where an ActionCallback is required but no follow-up should happen.
 */
public class NoOpAction implements ActionCallback {
        public NoOpAction() {
        }

        @Override
        public void onAction() {
        }
    }
