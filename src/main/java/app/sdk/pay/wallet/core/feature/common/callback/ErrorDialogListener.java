package app.sdk.pay.wallet.core.feature.common.callback;

import app.dialog.callback.ActionCallback;

/** Follow-up of an error dialog's button. */
public interface ErrorDialogListener extends ActionCallback {
}
