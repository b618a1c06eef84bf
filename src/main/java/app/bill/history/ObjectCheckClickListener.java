/*
 * Click handler that keeps a reference to the history tab's inquiry task, but its onClick body is
 * empty.
 */
package app.bill.history;

import android.view.View;

public class ObjectCheckClickListener implements View.OnClickListener {
    public final BillPaymentTabHistoryFragment.InquireTask objectChecker;

    public ObjectCheckClickListener(BillPaymentTabHistoryFragment.InquireTask holder) {
        objectChecker = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
