/*
 * Implements DialogDismissListener without adding any members; it is passed to the network error
 * dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.ui.touchid.callback.DialogDismissListener;

public class NetworkErrorListener implements DialogDismissListener {
}
