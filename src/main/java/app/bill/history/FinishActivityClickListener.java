/*
 * Click handler that closes the bill history screen, but only when the fragment was opened from a
 * reminder.
 */
package app.bill.history;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final BillHistoryFragment.InquireBillTask owner;

    public FinishActivityClickListener(BillHistoryFragment.InquireBillTask holder) {
        owner = holder;
    }


    public void onClick(View v) {
        if (owner.outer.fromRemind) {
            // The activity can be null when the fragment is detached, so finish is skipped in that
            // case.
            if(owner.outer.getActivity() != null)
                owner.outer.getActivity().finish();
        }
    }
}
