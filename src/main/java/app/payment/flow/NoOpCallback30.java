package app.payment.flow;

import app.dialog.ActionCallback;

/**
 * ActionCallback whose onAction has no effect and which holds no state.
 */
public class NoOpCallback30 implements ActionCallback {
    public NoOpCallback30() {
    }

    @Override
    public void onAction() {
    }
}
