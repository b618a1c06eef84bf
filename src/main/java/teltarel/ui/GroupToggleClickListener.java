/*
 * Flips the expanded flag of the area row whose position is stored in the clicked view's tag, then
 * rebinds only that row so its list shows or hides.
 */
package teltarel.ui;

import android.view.View;

public class GroupToggleClickListener implements View.OnClickListener {
    public final AreaGroupAdapter adapter;

    public GroupToggleClickListener(AreaGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int position = (Integer) v.getTag();
        boolean prevStae = adapter.expandedStates.get(position);
        adapter.expandedStates.put(position, !prevStae);
        adapter.notifyItemChanged(position);
    }
}
