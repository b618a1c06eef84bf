/*
 * Gives the history RecyclerView a LinearLayoutManager whose orientation and item order are fixed
 * by the constructor, so callers pass only a Context.
 */
package app.wallet.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical, non-reversed linear layout.
 */
public class HistoryLayoutManager extends LinearLayoutManager {
    public HistoryLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
