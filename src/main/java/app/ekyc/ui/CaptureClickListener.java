/*
 * Forwards each click on the bound view to the given CaptureFragment's capture method and holds no
 * other state.
 */
package app.ekyc.ui;

import android.view.View;

public class CaptureClickListener implements View.OnClickListener {

    public final CaptureFragment fragment;

    public CaptureClickListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.capture();
    }

}
