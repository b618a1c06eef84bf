/*
 * Vertical, non-reversed linear layout manager that the grouped adapter uses for inner lists in
 * top-up mode.
 */
package app.history.topup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NestedVerticalLayoutManager extends LinearLayoutManager {

    public NestedVerticalLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);

    }
}
