package app.transfer.ui;

import ui.dialog.callback.ActionCallback;

public class DialogDismissListener implements ActionCallback {

    @Override
    public void onClick() {
    }

}
