package app.sdk.pay.wallet.core.feature.common.callback;

public class ErrorDialogListener {
}
