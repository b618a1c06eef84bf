package app.electric.payment;

import app.hud.listener.ActionCallback;

/**
 * Another empty ActionCallback; requesting the action has no effect.
 */
public class NoOpAlternateCallback implements ActionCallback {

    @Override
    public void onActionRequested() {
    }
}
