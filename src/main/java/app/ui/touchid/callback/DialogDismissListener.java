package app.ui.touchid.callback;

/**
 * Marks the object handed to an error dialog as the party told of its dismissal. It declares no
 * methods; the dialogs keep it and the implementers carry their own state.
 */
public interface DialogDismissListener {
}
