/*
 * Forwards a tap to the adapter's listener together with the bound Notify. The listener field is
 * read at click time, so it must be set before any dot is tapped.
 */
package app.ui.adapter;

import android.view.View;

import com.brivinia.soft.vn.model.entities.Notify;

/**
 * The dot on a notification row: asks the adapter's listener for the actions sheet of that row.
 */
public final class NotifyClickListener implements View.OnClickListener {
    public final NotifyAdapter adapter;
    public final Notify notify;

    public NotifyClickListener(NotifyAdapter adapter, Notify notify) {
        this.adapter = adapter;
        this.notify = notify;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.showActionDialog(notify);
    }
}
