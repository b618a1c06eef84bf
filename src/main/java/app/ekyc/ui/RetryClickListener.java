/*
 * Click handler that ignores a tap when isDoubleClick reports a repeat, and otherwise calls
 * toggleCamera(false) on the host activity's face detector. It does nothing when no host activity
 * is attached.
 */
package app.ekyc.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final BankLinkFragment owner;

    public RetryClickListener(BankLinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isDoubleClick()) return;
        if (owner.getHostActivity() != null) {
            owner.getHostActivity().faceDetector.toggleCamera(false);
        }
    }

}
