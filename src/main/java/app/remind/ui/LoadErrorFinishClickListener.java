/*
 * Holds the fetch task, and on click reaches its owner fragment's activity and calls finish, which
 * ends the whole screen, not just the dialog.
 */
package app.remind.ui;

import android.view.View;

// Closes the hosting activity
public class LoadErrorFinishClickListener implements View.OnClickListener {
    /**
     * Once the fragment is detached, getActivity returns null and this click throws.
     */
    public final RemindListFragment.GetRemindTask parent;

    public LoadErrorFinishClickListener(RemindListFragment.GetRemindTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.getActivity().finish();
    }
}
