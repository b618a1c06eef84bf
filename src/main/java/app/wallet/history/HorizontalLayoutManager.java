/*
 * Linear layout manager preset to vertical, non-reversed layout, so callers supply only a context;
 * items stack top to bottom from the first.
 */
package app.wallet.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// ============================
// LayoutManager Extension
// ============================

public class HorizontalLayoutManager extends LinearLayoutManager {
    public HorizontalLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
