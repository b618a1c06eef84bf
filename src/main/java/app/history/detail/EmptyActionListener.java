package app.history.detail;

import app.core.base.common.callback.ActionCallback;

/**
 * ActionCallback that does nothing when onFinished is called.
 */
public class EmptyActionListener implements ActionCallback {
    @Override
    public void onFinished() {

    }
}
