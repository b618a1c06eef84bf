/*
 * Click handler for any BaseFragment that ignores repeated taps, then calls toggleCamera(false) on
 * the host activity's face detector if a host activity is attached.
 */
package app.ekyc.ui;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final BaseFragment owner;

    public ToggleClickListener(BaseFragment owner) {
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
