/*
 * Click handler for the busy dialog shown when the receiver list fetch returns nothing usable. A
 * tap closes the activity hosting the task's fragment.
 */
package app.autopay.ui;

import android.view.View;

public class ReceiverListFinishListener implements View.OnClickListener {
    public final AutopayListFragment.ReceiverListTask task;

    public ReceiverListFinishListener(AutopayListFragment.ReceiverListTask task) {
        this.task = task;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        task.fragment.getActivity().finish();
    }
}
