/*
 * Declares a dialog dismiss listener with no members beyond its interface.
 */
package app.signup;

import app.ui.touchid.callback.DialogDismissListener;

public class RetryDialogListener implements DialogDismissListener {
}
