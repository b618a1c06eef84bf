/*
 * Observes the result of a notification status update. On success it reloads the list from page 1,
 * and otherwise it shows an error toast. The isDeleting flag, which NotifyActionListener sets,
 * decides whether a success toast also appears.
 */
package app.notify;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.UpdateNotifyResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import java.util.ArrayList;

public final class DeleteNotifyCallback implements Observer {

    public final NotifyFragment fragment;

    public DeleteNotifyCallback(NotifyFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void onChanged(Object updateNotifyResponse) {
        UpdateNotifyResponse response = (UpdateNotifyResponse) updateNotifyResponse;
        // A null response, null data or any error code other than 0 goes to the error toast.
        if (response != null && response.getData() != null && response.getData().getErrorCode().intValue() == 0) {
            if (fragment.isDeleting) {
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.delete_notify_success));
                // Cleared so that a later non-delete update, such as marking a notification read,
                // reloads without a toast.
                fragment.isDeleting = false;
            }
            // reload the list from the first page
            ArrayList<Notify> notifies = fragment.notifies;
            if (notifies != null) {
                notifies.clear();
            }
            // Page 1 with isFirstLoad true lets NotifyScrollListener ask for page 2 once this page
            // fills the list.
            fragment.page = 1;
            fragment.isFirstLoad = Boolean.TRUE;
            fragment.viewModel.loadNotifies(fragment.getAuthHeader(), fragment.page, "");
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
