/*
 * Click handler that passes a tap on to the host fragment's clickCallback.onSwitchClick, but only
 * while the fragment sits in a BaseScanActivity and a callback is set.
 */
package app.ekyc.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final CaptureFragment host;

    public ActionClickListener(CaptureFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.getHostActivity() != null) {
            if (host.clickCallback != null) {
                host.clickCallback.onSwitchClick();
            }
        }
    }
}
