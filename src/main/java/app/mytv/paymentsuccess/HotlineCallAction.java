/*
 * Action held by a QrMytvDetailFragment.InquireTask; it reaches the task's fragment only to start
 * the dialer.
 */
package app.mytv.paymentsuccess;

import android.content.Intent;
import android.net.Uri;

import app.dialog.callback.ActionCallback;

/**
 * Right-button callback on the bill dialogs that name the MyTV hotline. It opens the dialer with
 * that number; no call permission is needed.
 */
public class HotlineCallAction implements ActionCallback {
    public final QrMytvDetailFragment.InquireTask task;

    public HotlineCallAction(QrMytvDetailFragment.InquireTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI fills in the number and leaves placing the call to the user.
        intent.setData(Uri.parse("tel:18000000"));
        task.fragment.startActivity(intent);
    }
}
