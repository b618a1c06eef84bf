package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.ui.touchid.callback.DialogDismissListener;

/**
 * Dialog-dismiss callback with no members of its own.
 */
public class NetworkErrorCallback implements DialogDismissListener {
}
