package app.buycard.ui;

import dialog.callback.ActionCallback;

public class ConfirmListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
