package app.payment.flow;

import app.dialog.ActionCallback;

/**
 * ActionCallback whose onAction has no effect and which holds no state.
 */
public class NoOpCallback12 implements ActionCallback {
    public NoOpCallback12() {
    }

    @Override
    public void onAction() {
    }
}
