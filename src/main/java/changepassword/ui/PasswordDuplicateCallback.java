package changepassword.ui;

import dialog.callback.ActionCallback;

public class PasswordDuplicateCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
