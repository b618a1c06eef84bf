package app.wallet.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical, non-reversed linear layout. The context argument is not passed on.
 */
public class HistoryLayoutManager extends LinearLayoutManager {
    public HistoryLayoutManager(Context context) {
        super(LinearLayoutManager.VERTICAL, false);
    }
}
