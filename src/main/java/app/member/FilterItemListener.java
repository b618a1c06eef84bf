/*
 * Stores the picked position and the item's member status on the fragment. It then calls
 * setupListeners, which reloads from page 1 with the new status filter.
 */
package app.member;

import dialog.FilterBottomDialog;

public final class FilterItemListener implements FilterBottomDialog.ItemSelectListener {

    public final MemberListFragment fragment;

    public FilterItemListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(FilterBottomDialog.ItemBottom item, int position) {
        fragment.filterIndex = position;
        fragment.filterValue = item.memberStatus;
        fragment.setupListeners();
    }
}
