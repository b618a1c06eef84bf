/*
 * Passes the reminder at the stored position to the adapter's action listener when one is set; the
 * position is fixed when this listener is created.
 */
package app.bill.reminder;

import android.view.View;

public class ReminderEditClickListener implements View.OnClickListener {

    public final RemindAdapter adapter;
    public final int position;

    public ReminderEditClickListener(RemindAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onRemindAction(adapter.items.get(position));
        }
    }
}
