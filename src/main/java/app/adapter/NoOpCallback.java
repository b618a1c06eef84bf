package app.adapter;

import app.dialog.callback.ActionCallback;

/**
 * Dialog button action with no step of its own: the button's listener closes the dialog.
 */
public class NoOpCallback implements ActionCallback {
}
