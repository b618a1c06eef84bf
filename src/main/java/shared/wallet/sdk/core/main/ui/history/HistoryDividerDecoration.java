package shared.wallet.sdk.core.main.ui.history;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** Thin vertical-list divider between history rows. */
public class HistoryDividerDecoration extends DividerItemDecoration {
    public HistoryDividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
