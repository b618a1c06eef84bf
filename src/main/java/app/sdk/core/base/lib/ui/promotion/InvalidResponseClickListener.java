package app.sdk.core.base.lib.ui.promotion;

public class InvalidResponseClickListener {
}
