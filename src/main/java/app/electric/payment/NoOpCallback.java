package app.electric.payment;

import app.hud.listener.ActionCallback;

/**
 * ActionCallback that does nothing when the action is requested.
 */
public class NoOpCallback implements ActionCallback {

    @Override
    public void onActionRequested() {
    }
}
