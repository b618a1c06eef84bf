package app.sdk.pay.core.main.ui.airline.home;

public class SystemErrorDialogListener {
}
