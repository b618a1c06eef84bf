package app.transfer.ui;

import ui.dialog.callback.ActionCallback;

public class DialogOkListener implements ActionCallback {

    @Override
    public void onClick() {
    }

}
