package changepassword.ui;

import dialog.callback.ActionCallback;

public class PasswordInvalidCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
