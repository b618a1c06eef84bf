/*
 * OK action of the recent-history inquiry's error dialog. A click only checks that the task's
 * owner fragment is still set.
 */
package app.autopay.recent;

import android.view.View;

import java.util.Objects;

public class RecentHistoryErrorOkListener implements View.OnClickListener {
    public final RecentHistoryFragment.InquireBillTask screenContext;

    public RecentHistoryErrorOkListener(RecentHistoryFragment.InquireBillTask screenContext) {
        this.screenContext = screenContext;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if the owner is null; otherwise the click has no effect.
        Objects.requireNonNull(screenContext.owner);
    }
}
