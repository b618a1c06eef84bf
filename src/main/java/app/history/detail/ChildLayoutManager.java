/*
 * Lays out a RecyclerView's items in one vertical, non-reversed column, top to bottom.
 */
package app.history.detail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ChildLayoutManager extends LinearLayoutManager
{
    public ChildLayoutManager(Context context)
    {
        super(context, VERTICAL, false);
    }
}
