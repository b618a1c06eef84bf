/*
 * Touch handler that sets the host activity's face-detector focus from the touch coordinates. Only
 * ACTION_DOWN is consumed; other events return false so they pass on to other handlers. Errors
 * from the focus call are printed and ignored, and the down event is still reported as handled.
 */
package app.ekyc.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionListener implements View.OnTouchListener {

    public final BankLinkFragment owner;

    public TouchPositionListener(BankLinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        try {
            if (owner.getHostActivity() != null) {
                owner.getHostActivity().faceDetector.setFocusFromTouchPosition(motionEvent.getX(), motionEvent.getY());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
