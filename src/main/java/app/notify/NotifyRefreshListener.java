/*
 * Click handler for the notification screen that sends the fragment back to its navigation start
 * destination, whichever view was clicked.
 */
package app.notify;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

public final class NotifyRefreshListener implements View.OnClickListener {

    public final NotifyFragment fragment;

    public NotifyRefreshListener(NotifyFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
