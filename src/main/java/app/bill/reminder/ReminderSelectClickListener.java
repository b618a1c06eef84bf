/*
 * Opens the detail for a reminder by passing the item at the stored position to the adapter's
 * detail listener, and does nothing when that listener is null.
 */
package app.bill.reminder;

import android.view.View;

public class ReminderSelectClickListener implements View.OnClickListener {
    public final RemindAdapter adapter;
    public final int position;

    public ReminderSelectClickListener(RemindAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.detailListener != null) {
            adapter.detailListener.onRemindDetail(adapter.items.get(position));
        }
    }
}
