/*
 * Takes the row from the task's position and edits the owner's item in place before the redraw.
 */
package app.home.reminder;

import android.view.View;

/**
 * After the no-debt notice, sets the amount of the task's row to "0" and refreshes the list.
 */
public class ElectricCheckNoDebtAction implements View.OnClickListener {
    public final RemindListAdapter.ElectricCheckTask task;

    public ElectricCheckNoDebtAction(RemindListAdapter.ElectricCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The position must still index owner.items when tapped, or List.get throws.
        task.owner.items.get(task.position).setAmount("0");
        task.owner.notifyDataSetChanged();
    }
}
