/*
 * Dialog button callback whose onAction runs no code of its own.
 */
package app.billpay.webview;

import app.dialog.callback.ActionCallback;

public class CloseDialogAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
