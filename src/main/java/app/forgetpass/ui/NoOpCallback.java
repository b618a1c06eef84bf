/*
 * An ActionCallback whose onAction does nothing, for buttons that need no follow-up action.
 */
package app.forgetpass.ui;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }
