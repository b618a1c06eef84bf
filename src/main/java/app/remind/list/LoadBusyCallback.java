package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Dialog button action with no step of its own: the button's listener closes the dialog.
 */
public class LoadBusyCallback implements ActionCallback {
}
