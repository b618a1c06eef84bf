package app.login;

import dialogs.callback.ActionCallback;

/**
 * Action with an empty body, used where dismissing a dialog needs no extra work.
 */
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
