package app.payment.flow;

import app.dialog.ActionCallback;

/**
 * ActionCallback whose onAction has no effect and which holds no state.
 */
public class NoOpCallback33 implements ActionCallback {
    public NoOpCallback33() {
    }

    @Override
    public void onAction() {
    }
}
