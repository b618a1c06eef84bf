package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.sdk.pay.wallet.core.feature.common.callback.ErrorDialogListener;

/**
 * Declares nothing of its own; it is given as the listener to the network error dialog.
 */
public class NetworkErrorCallback implements ErrorDialogListener {
}
