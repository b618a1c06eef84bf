/*
 * Dialog button callback that finishes the host activity, but only when the fragment was opened
 * from a reminder and is still attached.
 */
package app.billpay.webview;

import app.dialog.callback.ActionCallback;

public class FinishActivityAction implements ActionCallback {
    public final WaterFragment fragment;
    public FinishActivityAction(final WaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (fragment.fromRemind && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
