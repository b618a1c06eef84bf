/*
 * Lays out items in a single top-to-bottom list, not reversed, using only the given context as
 * setup.
 */
package teltarel.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalLayoutManager extends LinearLayoutManager {

    public VerticalLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
