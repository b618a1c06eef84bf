/*
 * Implements DialogDismissListener with no members; PasswordFragment hands one to its network
 * error dialog.
 */
package app.signup;

import app.ui.touchid.callback.DialogDismissListener;

public class PasswordDismissListener implements DialogDismissListener {

}
