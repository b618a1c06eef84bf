package app.bill.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalLayoutManagerTwo extends LinearLayoutManager {
    public VerticalLayoutManagerTwo(Context context) {
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal order.
        super(context, 1, false);
    }
}
