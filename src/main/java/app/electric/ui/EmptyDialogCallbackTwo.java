package app.electric.ui;

import app.dialog.listener.DialogActionListener;

/**
 * Empty action for the dialog shown when parsing the bill amount throws.
 */
public class EmptyDialogCallbackTwo implements DialogActionListener {
    @Override
    public void onAction() {

    }
}
