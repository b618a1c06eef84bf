package app.core.sdk.shared.module.ui.dialog;

public class AlertDialogView {
}
