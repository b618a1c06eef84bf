/*
 * Observes each page of notification list responses. It appends every entry whose status is not
 * "4" to the fragment's shared list and then refreshes the adapter. Together with
 * NotifyScrollListener it drives paging through isFirstLoad: a non-empty page turns loading back
 * on, and an empty or failed page leaves it off.
 */
package app.notify;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.model.response.NotifyResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

import java.util.ArrayList;

public final class NotifyListSuccessCallback implements Observer {

    public final NotifyFragment fragment;

    public NotifyListSuccessCallback(NotifyFragment notifyFragment) {
        fragment = notifyFragment;
    }

    @Override
    public final void onChanged(Object value) {
        NotifyResponse response = (NotifyResponse) value;
        // A page whose entries all have status "4" still passes this check, so loading stays on
        // even though nothing is added.
        if (response != null && response.getData() != null && response.getData().getErrorCode().intValue() == 0
                && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
            // A status fetch is sent for each non-empty page.
            fragment.viewModel.fetchNotifyStatus(fragment.getAuthHeader());
            ArrayList<Notify> notifies = fragment.notifies;
            ArrayList<Notify> items = response.getData().getItems();
            ArrayList<Notify> visibleItems = new ArrayList<>();
            // skip notifications with status "4"
            for (Notify notify : items) {
                if (!notify.getStatus().equals("4")) {
                    visibleItems.add(notify);
                }
            }
            // The list grows page by page, and DeleteNotifyCallback clears it before reloading
            // page 1.
            notifies.addAll(visibleItems);
            fragment.adapter.notifyDataSetChanged();
            // The scroll listener cleared isFirstLoad before asking for this page; a non-empty page
            // lets it ask for the next one.
            fragment.isFirstLoad = Boolean.TRUE;
        } else {
            // Leaving the flag false stops the scroll listener from asking for further pages.
            fragment.isFirstLoad = Boolean.FALSE;
        }
    }
}
