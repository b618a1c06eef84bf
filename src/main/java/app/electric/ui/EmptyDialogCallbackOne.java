package app.electric.ui;

import app.dialog.listener.DialogActionListener;

/**
 * Empty action for the dialog shown when the amount exceeds the int limit.
 */
public class EmptyDialogCallbackOne implements DialogActionListener {
    @Override
    public void onAction() {

    }
}
