/*
 * Passed to the network error dialog; declares no members itself.
 */
package app.topup.success;

import app.ui.touchid.callback.DialogDismissListener;

public class NetworkErrorCallback implements DialogDismissListener {


}
