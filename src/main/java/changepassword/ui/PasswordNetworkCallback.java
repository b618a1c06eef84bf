package changepassword.ui;

import dialog.callback.ActionCallback;

public class PasswordNetworkCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
