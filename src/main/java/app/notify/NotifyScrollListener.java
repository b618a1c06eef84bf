/*
 * Pages through notifications while the list scrolls, using the fragment's shared page counter and
 * isFirstLoad flag as the gate between requests.
 */
package app.notify;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.ui.fragment.notify.NotifyFragment;

public class NotifyScrollListener extends RecyclerView.OnScrollListener {

    public final NotifyFragment fragment;

    public NotifyScrollListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    // loads the next page once the last item is visible
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, a fully visible position 19 triggers. An empty adapter gives -1, which
        // equals the NO_POSITION value returned when no item is fully visible.
        if (fragment.isFirstLoad && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getData().size() - 1) {
            // The flag is cleared before the request, so further scroll events while the request
            // is in flight do not ask for the same page again.
            fragment.isFirstLoad = Boolean.FALSE;
            ++fragment.page;
            fragment.viewModel.loadNotifies(fragment.getAuthHeader(), fragment.page, "");
        }

    }
}
