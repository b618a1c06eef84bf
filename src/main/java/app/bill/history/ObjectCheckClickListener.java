package app.bill.history;

import android.view.View;

/**
 * Holds the inquire task, but a click has no effect.
 */
public class ObjectCheckClickListener implements View.OnClickListener {
    public final BillHistoryFragment2.InquireTask objectChecker;

    public ObjectCheckClickListener(BillHistoryFragment2.InquireTask holder) {
        objectChecker = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
