/*
 * Uses the task's mode value as the row index into the owner's items, then asks the owner to
 * redraw.
 */
package app.home.reminder;

import android.view.View;

/**
 * After the no-debt notice, sets the amount of the task's row to "0" and refreshes the list.
 */
public class ElectricNoDebtClickListener implements View.OnClickListener {
    public final RemindAdapter.ElectricInquiryTask task;

    public ElectricNoDebtClickListener(RemindAdapter.ElectricInquiryTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // task.mode must still fall inside owner.items when tapped, or List.get throws.
        task.owner.items.get(task.mode).setAmount("0");
        task.owner.notifyDataSetChanged();
    }
}
