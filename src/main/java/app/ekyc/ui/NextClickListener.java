/*
 * Handles the CaptureFragment's next click: drops rapid repeat clicks through isDoubleClick, then
 * confirms the capture only while a host activity exists.
 */
package app.ekyc.ui;

import android.view.View;

public class NextClickListener implements View.OnClickListener {
    public final CaptureFragment host;

    public NextClickListener(CaptureFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.isDoubleClick()) {
            return;
        }

        if (host.getHostActivity() != null) {
            host.confirmCapture();
        }
    }
}
