/*
 * OK action of the recent-history inquiry's already-paid dialog. It holds the inquiry task only so
 * it can reach the task's owner fragment.
 */
package app.autopay.recent;

import android.view.View;

import java.util.Objects;

public class RecentHistoryPaidOkListener implements View.OnClickListener {
    /**
     * The task is kept whole; its owner is read at click time.
     */
    public final RecentHistoryFragment.InquireBillTask screenContext;

    public RecentHistoryPaidOkListener(RecentHistoryFragment.InquireBillTask screenContext) {
        this.screenContext = screenContext;
    }

    @Override
    public void onClick(View view) {
        // Only checks that the owner is non-null, throwing NullPointerException if not; nothing
        // else happens.
        Objects.requireNonNull(screenContext.owner);
    }
}
