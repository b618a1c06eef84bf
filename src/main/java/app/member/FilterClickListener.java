/*
 * Opens the filter bottom sheet in mode 3, passing the fragment's current filterIndex. It then
 * attaches a FilterItemListener, so the chosen item flows back into the fragment.
 */
package app.member;

import android.view.View;

import dialog.FilterBottomDialog;

public final class FilterClickListener implements View.OnClickListener {

    public final MemberListFragment fragment;

    public FilterClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FilterBottomDialog dialog = new FilterBottomDialog(fragment.context);
        dialog.showMode(3, fragment.filterIndex);
        dialog.itemListener = new FilterItemListener(fragment);
    }
}
