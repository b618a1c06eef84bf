/*
 * A vertical, non-reversed LinearLayoutManager that logs the RecyclerView state at error level
 * under tag "KI" after each child layout pass. The layout itself is done by the superclass.
 */
package app.history.topup;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;

public class LoggingLayoutManager extends LinearLayoutManager {
    public LoggingLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        Log.e("KI", PaymentHelper.newBuilderFrom("onLayoutChildren :").append(state.toString()).toString());
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }
}
