/*
 * On click, goes through the delete task to its owning fragment and finishes that fragment's
 * activity. The fragment must still be attached when the click happens.
 */
package app.remind.ui;

import android.view.View;

// Closes the hosting activity
public class FinishActivityClickListener implements View.OnClickListener {
    public final RemindListFragment.DeleteRemindTask parent;

    public FinishActivityClickListener(RemindListFragment.DeleteRemindTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.getActivity().finish();
    }
}
