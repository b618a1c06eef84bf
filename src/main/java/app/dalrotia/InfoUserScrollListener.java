/*
 * Scroll listener for the fragment's list that requests the next page once the last item is fully
 * on screen. canLoadMore is cleared before loadData runs, so further scroll events do not
 * increment page again until something sets the flag back.
 */
package app.dalrotia;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public class InfoUserScrollListener extends RecyclerView.OnScrollListener {
    public final DalroTiaFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 20 items in the adapter, the check below passes when position 19 is completely
        // visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // load the next page once the last item comes into view
        if (fragment.canLoadMore && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getData().size() - 1) {
            fragment.canLoadMore = Boolean.FALSE;
            fragment.page++;
            fragment.loadData();
        }
    }

    public InfoUserScrollListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
