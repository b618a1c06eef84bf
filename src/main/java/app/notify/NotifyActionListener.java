/*
 * Handles a choice in a notification's action dialog. Statuses "3" and "4" send a status update
 * for that notification, and the dialog closes after any choice.
 */
package app.notify;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import dialog.FilterBottomDialog;

public final class NotifyActionListener implements FilterBottomDialog.ItemSelectListener {

    public final NotifyFragment fragment;
    public final Notify notify;
    public final FilterBottomDialog actionDialog;

    public NotifyActionListener(NotifyFragment notifyFragment, Notify notify, FilterBottomDialog actionDialog) {
        this.fragment = notifyFragment;
        this.notify = notify;
        this.actionDialog = actionDialog;
    }

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        if (item.notifyStatus.equals("3") || item.notifyStatus.equals("4")) {
            // "4" removes the notification
            if (item.notifyStatus.equals("4")) {
                // Makes DeleteNotifyCallback show its delete toast when this update succeeds.
                fragment.isDeleting = true;
            }
            fragment.viewModel.updateNotifyStatus(fragment.getAuthHeader(), notify.getId(), item.notifyStatus);
        }
        // Runs for every item, including items that send no request.
        actionDialog.dismiss();
    }
}
