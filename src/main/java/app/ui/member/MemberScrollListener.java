/*
 * Loads the next page of members when the list is scrolled to its last row, using MemberFragment's
 * hasMore, page and isFirstPage, which MemberResponseObserver also reads and writes.
 */
package app.ui.member;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

public class MemberScrollListener extends RecyclerView.OnScrollListener {
    public final MemberFragment fragment;

    public MemberScrollListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (fragment.hasMore && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.memberAdapter.getData().size() - 1) {
            // Cleared first so further onScrolled calls don't fire again; MemberResponseObserver
            // sets it back when a non-empty page arrives.
            fragment.hasMore = false;
            // a full page means more rows may follow
            if (fragment.memberAdapter.getData().size() % 20 == 0) {
                // With 40 rows, 40 % 20 is 0, so the next page is requested; with 37 rows nothing
                // is requested and hasMore stays false.
                fragment.page++;
                fragment.isFirstPage = false;
                fragment.loadMembers(fragment.statusFilter, fragment.keyword);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
