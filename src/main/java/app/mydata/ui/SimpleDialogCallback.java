package app.mydata.ui;

import app.alert.listener.ActionCallback;

/**
 * No-op confirm action, passed where MessageDialog needs an ActionCallback.
 */
public class SimpleDialogCallback implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
