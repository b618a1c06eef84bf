/*
 * Click listener that finishes the activity hosting the remind task's owning fragment when its
 * view is clicked.
 */
package app.bill.history;

import android.view.View;

public class FinishActivityClickListener3 implements View.OnClickListener {

    public final RemindFragment.RemindTask owner;

    public FinishActivityClickListener3(RemindFragment.RemindTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        owner.owner.getActivity().finish();
    }
}
