package app.payment.flow;

import app.dialog.ActionCallback;

/**
 * ActionCallback whose onAction has no effect and which holds no state.
 */
public class NoOpCallback29 implements ActionCallback {
    public NoOpCallback29() {
    }

    @Override
    public void onAction() {
    }
}
