package app.core.sdk.shared.module.ui.listener;

public class AccountPromptListener {
}
