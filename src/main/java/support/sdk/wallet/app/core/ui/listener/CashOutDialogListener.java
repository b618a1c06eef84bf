package support.sdk.wallet.app.core.ui.listener;

public class CashOutDialogListener {
}
