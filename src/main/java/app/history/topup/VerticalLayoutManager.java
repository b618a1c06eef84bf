/*
 * Vertical, non-reversed linear layout manager that the grouped adapter uses for inner lists
 * outside top-up mode.
 */
package app.history.topup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalLayoutManager extends LinearLayoutManager {

    public VerticalLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
