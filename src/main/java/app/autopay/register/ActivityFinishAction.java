/*
 * Dialog action callback that closes the activity hosting the fragment of the given receiver-list
 * task when it is invoked.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;

public class ActivityFinishAction implements ActionCallback {
    public final AutoPayListFragment.ReceiverListTask parent;

    public ActivityFinishAction(AutoPayListFragment.ReceiverListTask parent) {

        this.parent = parent;
    }

    @Override
    public void onAction() {
        // The activity is looked up only when the callback runs, so the fragment must still be
        // attached by then.
        parent.fragment.getActivity().finish();
    }
}
