/*
 * Drives paging for the member list from scroll events.
 */
package app.member;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MemberScrollListener extends RecyclerView.OnScrollListener {

    public final MemberListFragment fragment;

    public MemberScrollListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requests the next page once the last item is reached and the loaded pages were full
        if (fragment.loading && manager != null && manager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getData().size() - 1) {
            // Clearing loading first blocks repeat requests from further scroll events until
            // MemberResponseObserver sets it again.
            fragment.loading = false;
            // A full list means more pages may exist. With 40 items, 40 % 20 is 0, so page 3 is
            // requested. With 35 items the last page was short, and nothing is requested.
            if (fragment.adapter.getData().size() % 20 == 0) {
                fragment.page++;
                fragment.firstPage = false;
                fragment.loadMembers(fragment.filterValue, fragment.keyword, fragment.categoryId);
            }
        }
    }
}
