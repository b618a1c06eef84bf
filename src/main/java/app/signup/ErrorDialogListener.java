/*
 * Declares a dialog dismiss listener that adds no members of its own.
 */
package app.signup;

import app.ui.touchid.callback.DialogDismissListener;

public class ErrorDialogListener implements DialogDismissListener {
}
