package shared.wallet.sdk.core.main.ui.history;

public class HistoryDividerDecoration {
}
