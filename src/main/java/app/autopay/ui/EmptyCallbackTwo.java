/*
 * ActionCallback whose onAction does nothing, usable where a callback is required.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;


/**
 * onAction has no body, so invoking it has no effect.
 */
public class EmptyCallbackTwo implements ActionCallback {
    @Override
    public void onAction() {

    }
}
