/*
 * No-op ActionCallback for the network-error dialog's button.
 */
package app.promotion.draw;

import app.dialog.callback.ActionCallback;


public class NetworkErrorDialogCallback implements ActionCallback {
    public NetworkErrorDialogCallback() {
    }

    @Override
    public void onAction() {
    }
}
